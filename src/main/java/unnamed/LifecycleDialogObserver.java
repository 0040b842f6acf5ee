package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Waits until activity is resumed, then shows dialog on it once and stops observing; a destroyed
 * activity only drops the observer (TaskRunnable type 1).
 */
public final class LifecycleDialogObserver implements LifecycleEventObserver {
    public final DialogFragment dialog;
    public final FragmentActivity activity;
    public final boolean cancelable;

    public LifecycleDialogObserver(DialogFragment dialog, FragmentActivity activity, boolean cancelable) {
        this.dialog = dialog;
        this.activity = activity;
        this.cancelable = cancelable;
    }

    /**
     * Shows dialog on the activity's fragment manager, tagged with its class name, unless it is
     * already added.
     */
    public static void show(DialogFragment dialog, FragmentActivity activity, boolean cancelable) {
        if (dialog.isAdded()) {
            return;
        }
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            source.getLifecycle().removeObserver(this);
            show(this.dialog, this.activity, this.cancelable);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
