/*
 * Coordinates a one-time cancellation between a listener and a platform CancellationSignal.
 * cancel() flips the flags under the lock, runs both callbacks outside it, then clears cancelling
 * and wakes waiters. setOnCancelListener waits out a running cancel, so a listener is never
 * swapped while callbacks run, and it fires a new listener at once if cancellation has already
 * happened.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHelper {
    public boolean canceled;
    public boolean cancelling;
    public CancelCallback listener;
    public CancellationSignal signal;

    public final void cancel() {
        CancelCallback callback;
        CancellationSignal signal;
        synchronized (this) {
            // Repeated calls return here, so the listener and signal are cancelled at most once.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelling = true;
            callback = this.listener;
            signal = this.signal;
        }
        // The callbacks run without holding the lock; the finally block still clears cancelling
        // and wakes waiters if one of them throws.
        try {
            if (callback != null) {
                callback.onCancel();
            }
            if (signal != null) {
                signal.cancel();
            }
        } finally {
            synchronized (this) {
                this.cancelling = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(CancelCallback callback) {
        synchronized (this) {
            while (this.cancelling) {
                try {
                    // Interrupts are swallowed, so the loop keeps waiting until cancel() finishes.
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            if (this.listener == callback) {
                return;
            }
            this.listener = callback;
            if (!this.canceled || callback == null) {
                return;
            }
        }
        // Called outside the lock, as in cancel().
        callback.onCancel();
    }
}
