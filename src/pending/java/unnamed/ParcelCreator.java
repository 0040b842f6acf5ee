/*
 * A single Parcelable.ClassLoaderCreator that serves eight parcelable types, chosen by kind. The
 * mapping is 0 SnapshotStateList, 1 AbsSavedState, 2 DrawerLayout saved state, 3
 * ExtendableSavedState, 4 NavigationView saved state, 5 ParcelableSparseArray, 6 SnapshotStateSet,
 * and any other value ViewPager saved state. Both createFromParcel overloads and newArray switch
 * on the same kind with the same mapping, so a new kind must be added to all three switches. The
 * overload without a class loader passes null, and the two snapshot readers then substitute their
 * own class's loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.customview.view.AbsSavedState;
import androidx.drawerlayout.widget.DrawerLayout$SavedState;
import androidx.viewpager.widget.ViewPager$SavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.navigation.NavigationView$SavedState;
import com.google.android.material.stateful.ExtendableSavedState;

import java.util.concurrent.atomic.AtomicReference;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    /**
     * Fixed at construction. It selects the type for every create and array call.
     */
    public final byte kind;

    public ParcelCreator(byte b) {
        this.kind = b;
    }

    /**
     * Reads an int count, then that many values through readValue, in the order they were written.
     */
    public static SnapshotStateList readSnapshotStateList(Parcel parcel, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = ParcelCreator.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        // A zero count returns a list over the shared empty vector without starting a builder.
        if (readInt == 0) {
            return new SnapshotStateList(PersistentVector2.EMPTY);
        }
        fp1 persistentVectorBuilder = PersistentVector2.EMPTY.builder();
        // A negative count skips the loop and then wraps the untouched builder.
        for (int i = 0; i < readInt; i++) {
            persistentVectorBuilder.add(parcel.readValue(classLoader));
        }
        // After count values are added, the result taken from the builder becomes the list's
        // contents.
        return new SnapshotStateList(persistentVectorBuilder.d());
    }

    /**
     * Reads an int count and then that many values, like the list reader, but into a new set.
     */
    public static SnapshotStateSet readSnapshotStateSet(Parcel parcel, ClassLoader classLoader) {
        SnapshotStateSet snapshotStateSet = new SnapshotStateSet();
        PersistentSet2 emptySet = PersistentSet2.EMPTY;
        TimedSnapshot timedSnapshot = new TimedSnapshot(fc2.b().a, emptySet);
        StudyDataRepository studyDataRepository = fc2.a;
        studyDataRepository.getClass();
        if (Thread.currentThread().getId() != MainThreadInfo.id) {
            ((SparseArrayHolder) ((AtomicReference) studyDataRepository.apiProvider).get()).getClass();
        }
        // The set's state is replaced with a snapshot record holding an empty set before any value
        // is read. The values that follow are added on top of that empty state.
        snapshotStateSet.a = timedSnapshot;
        if (classLoader == null) {
            // The fallback loader here is SnapshotStateSet's own, while the list reader falls back
            // to ParcelCreator's.
            classLoader = SnapshotStateSet.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        for (int i = 0; i < readInt; i++) {
            // Values that repeat in the parcel are kept only once, so the set's size can be
            // smaller than the count read.
            snapshotStateSet.add(parcel.readValue(classLoader));
        }
        return snapshotStateSet;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return readSnapshotStateList(parcel, classLoader);
            case 1:
                // Only a null nested state is accepted, and it yields the shared EMPTY_STATE
                // instance.
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                // A non-null nested state is passed to throwIllegalState with the message shown.
                InsetHeightListener.throwIllegalState("superState must be null");
                return null;
            case 2:
                return new DrawerLayout$SavedState(parcel, classLoader);
            case 3:
                return new ExtendableSavedState(parcel, classLoader);
            case 4:
                return new NavigationView$SavedState(parcel, classLoader);
            case 5:
                return new ParcelableSparseArray(parcel, classLoader);
            case 6:
                return readSnapshotStateSet(parcel, classLoader);
            default:
                return new ViewPager$SavedState(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new SnapshotStateList[i];
            case 1:
                return new AbsSavedState[i];
            case 2:
                return new DrawerLayout$SavedState[i];
            case 3:
                return new ExtendableSavedState[i];
            case 4:
                return new NavigationView$SavedState[i];
            case 5:
                return new ParcelableSparseArray[i];
            case 6:
                return new SnapshotStateSet[i];
            default:
                return new ViewPager$SavedState[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readSnapshotStateList(parcel, null);
            case 1:
                // Reading with a null loader uses the framework's default loader for the nested
                // parcelable.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                InsetHeightListener.throwIllegalState("superState must be null");
                return null;
            case 2:
                return new DrawerLayout$SavedState(parcel, null);
            case 3:
                return new ExtendableSavedState(parcel, null);
            case 4:
                return new NavigationView$SavedState(parcel, null);
            case 5:
                return new ParcelableSparseArray(parcel, null);
            case 6:
                return readSnapshotStateSet(parcel, null);
            default:
                return new ViewPager$SavedState(parcel, null);
        }
    }
}
