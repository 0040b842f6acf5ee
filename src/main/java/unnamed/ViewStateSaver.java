/*
 * Saves state to a Parcelable and restores it from one.
 */
package unnamed;

import android.os.Parcelable;

public interface ViewStateSaver {
    void restoreState(Parcelable state);

    Parcelable saveState();
}
