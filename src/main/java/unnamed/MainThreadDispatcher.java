/*
 * Runs at most once whatever task is waiting in pending, posting it with the given data to the
 * main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcher instance = new MainThreadDispatcher();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile DispatchFunction1 pending = null;

    public final synchronized void dispatchPending(DispatchPayload data) {
        DispatchFunction1 taskToRun = MainThreadDispatcher.pending;
        // Taking and clearing pending under the lock means two calls cannot both post the same
        // task; with nothing pending, the data is dropped.
        MainThreadDispatcher.pending = null;

        if (taskToRun != null) {
            mainHandler.post(new DispatchRunnable2(taskToRun, data, (byte) 0));
        }
    }
}
