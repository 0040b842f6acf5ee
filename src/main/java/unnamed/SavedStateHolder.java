/*
 * Keeps the saved state for a set of SavedStateHandle objects, registered with a
 * SavedStateRegistry as its state provider. restoreState merges this object's pending bundle with
 * the registry's restored bundle once, then forces the handles to be created lazily. saveState
 * writes the pending bundle plus each handle's non-empty state under its key. It also clears
 * restored, so a later restoreState merges again.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;

import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;

public final class SavedStateHolder implements SavedStateRegistry.SavedStateProvider {
    public Bundle bundle;
    public final SavedStateRegistry registry;
    public final SynchronizedLazy handlesProvider;
    public boolean restored;

    public SavedStateHolder(SavedStateRegistry ownerRegistry, ViewModelStoreOwner hostActivity) {
        ownerRegistry.getClass();
        this.registry = ownerRegistry;
        // The handles holder is built by a SynchronizedLazy on its first getValue, not in the
        // constructor.
        this.handlesProvider = new SynchronizedLazy(new DispatchFunction(hostActivity, (byte) 11), null);
    }

    public final void restoreState() {
        // The merge runs once per save cycle; saveState resets the flag.
        if (!this.restored) {
            // The registry gives the bundle for this key only once, and gives null when there is
            // none.
            Bundle registryBundle = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle2 = BundleKt.bundleOf(new Pair[0]);
            Bundle savedState = this.bundle;
            if (savedState != null) {
                bundle2.putAll(savedState);
            }
            // The registry's entries go in last, so they overwrite pending entries with the same
            // key.
            if (registryBundle != null) {
                bundle2.putAll(registryBundle);
            }

            this.bundle = bundle2;
            this.restored = true;

            // Forces the lazy handles holder to initialise.
            final HandlesHolder value = (HandlesHolder) this.handlesProvider.getValue();
        }
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleKt.bundleOf(new Pair[0]);
        Bundle bundle2 = this.bundle;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        // Reading the handles forces the lazy holder to be created if restoreState has not yet
        // run.
        Iterator it = ((Map) ((HandlesHolder) this.handlesProvider.getValue()).handles).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Bundle saveState = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            // Handles with empty state are left out, so their keys are absent from the saved
            // bundle.
            if (!saveState.isEmpty()) {
                str.getClass();
                bundle.putBundle(str, saveState);
            }
        }
        this.restored = false;
        return bundle;
    }
}
