/*
 * Hides the soft keyboard through rootView's WindowInsetsController when there is one. Otherwise
 * it defers to the superclass. rootView must be set before hideKeyboard is called, or the insets
 * path is skipped.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftInputHider extends StudyDataRepository {
    public View rootView;

    public SoftInputHider(Object target, byte type) {
        super(target, type);
    }

    @Override
    public final void hideKeyboard() {
        WindowInsetsController controller = null;
        View root = this.rootView;
        if (root != null) {
            controller = root.getWindowInsetsController();
        }

        if (controller != null) {
            // The flag is read right after the listener is added, so it reflects whatever the
            // listener set during that add call.
            AtomicBoolean imeControllable = new AtomicBoolean(false);
            ControllableInsetsListener listener = new ControllableInsetsListener(imeControllable);
            controller.addOnControllableInsetsChangedListener(listener);
            // Fall back to the input method manager when the IME cannot be controlled through insets
            if (!imeControllable.get() && root != null) {
                InputMethodManager manager = (InputMethodManager) root.getContext().getSystemService("input_method");
                manager.hideSoftInputFromWindow(root.getWindowToken(), 0);
            }

            // The listener is removed again, and the IME is asked to hide through insets in both
            // cases.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            // Reached when rootView is null or has no insets controller.
            super.hideKeyboard();
        }

    }
}
