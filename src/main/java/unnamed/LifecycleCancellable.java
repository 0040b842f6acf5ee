/*
 * Keeps a back-press callback registered with the dispatcher only while the lifecycle is started,
 * and can also be cancelled directly. onStateChanged adds the callback on start and cancels that
 * registration on stop. cancel, run on destroy or by a caller, detaches everything.
 */
package unnamed;

import androidx.activity.Cancellable;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Ties a back callback to a lifecycle: the callback is added to the dispatcher on ON_START,
 * removed on ON_STOP, and on ON_DESTROY this observer removes itself for good.
 */
public final class LifecycleCancellable implements LifecycleEventObserver, Cancellable {
    public final OnBackPressedDispatcher dispatcher;
    public final Lifecycle lifecycle;
    public final OnBackPressedCallback onBackPressedCallback;
    /**
     * Handle from the latest registration; set on each start and cleared only by cancel.
     */
    public Cancellable currentCancellable;

    public LifecycleCancellable(OnBackPressedDispatcher dispatcher, Lifecycle lifecycle, OnBackPressedCallback onBackPressedCallback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.onBackPressedCallback = onBackPressedCallback;
        // Registering in the constructor means an already started androidx lifecycle delivers a
        // catch-up ON_START at once, so the callback is added immediately.
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            currentCancellable = dispatcher.addCallbackWithCancel(onBackPressedCallback);
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Stop cancels the registration but keeps the handle; the next start replaces it.
            if (currentCancellable != null) {
                currentCancellable.cancel();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            cancel();
        }
    }

    @Override
    public void cancel() {
        lifecycle.removeObserver(this);
        onBackPressedCallback.removeCancellable(this);
        if (currentCancellable != null) {
            currentCancellable.cancel();
        }
        currentCancellable = null;
    }
}
