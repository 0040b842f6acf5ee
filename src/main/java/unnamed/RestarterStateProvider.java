/*
 * Saved-state provider with two modes, picked by the constructor. Built from a SavedStateRegistry,
 * it registers itself under the restarter key at once. When state is then saved, it writes the
 * class names in its set as a string list under classes_to_restore. Built from an activity, it
 * does not register and saves an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class RestarterStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final byte kind;
    public final Object target;

    public RestarterStateProvider(final SavedStateRegistry savedStateRegistry) {
        this.kind = 1;
        this.target = new LinkedHashSet();
        // Registration happens in the constructor, so the registry may call saveState as soon as
        // this returns. Registering a second provider under the same key throws
        // IllegalArgumentException.
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        byte kind = this.kind;
        Object target = this.target;

        switch(kind) {
            case 0:
                final Bundle bundle = new Bundle();
                ((AppCompatActivity)target).getDelegate().getClass();
                return bundle;

            default:
                Bundle bundle1 = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                // The set keeps insertion order and holds no duplicates, so the list does the
                // same. An empty set saves an empty list.
                List classNamesList = CollectionsKt.toList(((LinkedHashSet)target));
                classNamesList.getClass();
                Collection list = classNamesList;
                ArrayList classNames;
                // putStringArrayList takes an ArrayList, so any other List is copied into one.
                if (!(list instanceof ArrayList)) {
                    classNames = new ArrayList(list);
                } else {
                    classNames = (ArrayList)list;
                }

                bundle1.putStringArrayList("classes_to_restore", classNames);
                return bundle1;
        }
    }

    public RestarterStateProvider(final AppCompatActivity savedStateOwner) {
        super();
        this.kind = 0;
        this.target = savedStateOwner;
    }
}
