package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/**
 * Start, progress and cancel are forwarded only while owner.dispatcher is non-null; invoke is
 * always forwarded.
 */
public final class BackCallbackAdapter implements OnBackAnimationCallback {

    public final BackCallbackFactory owner;

    public final BackCallback callback;

    public BackCallbackAdapter(BackCallbackFactory owner, BackCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onBackCancelled() {
        if (this.owner.dispatcher != null) {
            this.callback.cancel();
        }
    }

    @Override
    public final void onBackInvoked() {
        this.callback.invoke();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (this.owner.dispatcher != null) {
            // Each event is wrapped in a new BackEventData before forwarding.
            this.callback.progress(new BackEventData(backEvent));
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (this.owner.dispatcher != null) {
            this.callback.start(new BackEventData(backEvent));
        }
    }
}
