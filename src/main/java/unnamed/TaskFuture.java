package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of an AsyncTaskCompat: when the worker ends without having run (it was cancelled
 * first), its result still reaches the main thread; a worker that ran posts its own result.
 */
public final class TaskFuture extends FutureTask<Object> {
    public final AsyncTaskCompat task;

    public TaskFuture(AsyncTaskCompat task, CallableTask worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            postIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            postIfNotInvoked(null);
        } catch (Throwable t) {
            throw new RuntimeException("An error occurred while executing doInBackground()", t);
        }
    }

    private void postIfNotInvoked(Object result) {
        // The worker sets task.cancelled as soon as it starts (it marks the body as invoked).
        if (!task.cancelled.get()) {
            task.postResult(result);
        }
    }
}
