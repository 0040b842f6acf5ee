/*
 * Lifecycle owner that also hands out an OnBackPressedDispatcher for registering back-press
 * handling.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    public abstract androidx.activity.OnBackPressedDispatcher getOnBackPressedDispatcher();
}
