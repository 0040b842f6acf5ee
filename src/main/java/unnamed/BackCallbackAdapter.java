/*
 * Bridges the platform's predictive-back callback to a Material back handler by forwarding each
 * back event to the MaterialBackHandler. Start, progress and cancel events reach the handler only
 * while the owner's dispatcher is non-null, and platform BackEvents are wrapped as BackEventCompat
 * first.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackAdapter implements OnBackAnimationCallback {

    /**
     * Its dispatcher field is read on every gated event, so clearing it stops start, progress and
     * cancel forwarding without unregistering this callback.
     */
    public final BackCallbackFactory owner;

    public final MaterialBackHandler callback;

    public BackCallbackAdapter(BackCallbackFactory owner, MaterialBackHandler callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onBackCancelled() {
        if (this.owner.dispatcher != null) {
            this.callback.cancelBackProgress();
        }
    }

    @Override
    public final void onBackInvoked() {
        this.callback.handleBackInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.owner.dispatcher != null) {
            // Each event is wrapped in a new BackEventCompat before forwarding.
            this.callback.updateBackProgress(new BackEventCompat(backEvent));
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.owner.dispatcher != null) {
            this.callback.startBackProgress(new BackEventCompat(backEvent));
        }
    }
}
