package unnamed;

import android.database.Cursor;

import java.util.concurrent.FutureTask;

/**
 * A cursor loader run through AsyncTaskCompat: execute does the load on a pool thread, and the
 * result comes back on the main thread through CursorResultHandler. task is the load in flight,
 * cancellingTask one that was cancelled and has not finished yet.
 */
public abstract class AsyncJob {
    public AsyncTaskCompat task;
    public AsyncTaskCompat cancellingTask;
    public boolean abandoned;
    public boolean pendingChange;

    /** The load itself, run on the pool thread. */
    public abstract Object execute();

    /** Hands the cursor of a finished load to the loader's listener. */
    public abstract void deliverResult(Cursor cursor);

    /** Starts the waiting task (status 1) once no cancelled task is still finishing. */
    public void executePendingTask() {
        AsyncTaskCompat pending = this.task;
        if (this.cancellingTask == null && pending != null && pending.status == 1) {
            pending.status = 2;
            AsyncTaskCompat.executor.execute(new FutureTask(pending.worker));
        }
    }
}
