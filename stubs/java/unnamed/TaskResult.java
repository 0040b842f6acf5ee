// Stand-in for a task library's task implementation (library not served), written from its
// callers: holds a result or an exception once, and hands it to listeners on their executors,
// also to listeners added after completion.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TaskResult implements Task2 {
    public final Object lock = new Object();

    public boolean isComplete;

    public Object result;

    public Exception exception;

    public final Listeners listeners = new Listeners();

    public TaskResult() {
    }

    public boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return isComplete && exception == null;
        }
    }

    /** The result of a successful task; a failed task throws its exception wrapped. */
    public Object getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void ensureNotComplete() {
        if (isComplete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public TaskResult setSuccessListener(java.util.concurrent.Executor executor,
            final SuccessListener listener) {
        addCallback(new ExecutorTaskWrapper(executor, task -> {
            if (task.isSuccessful()) {
                listener.onSuccess(task.getResult());
            }
        }));
        return this;
    }

    public TaskResult setFailureListener(java.util.concurrent.Executor executor,
            final FailListener listener) {
        addCallback(new ExecutorTaskWrapper(executor, task -> {
            if (!task.isSuccessful()) {
                listener.onFailure(task.getException());
            }
        }));
        return this;
    }

    /** The listener runs on the main thread. */
    public TaskResult addOnCompleteListener(OnCompleteListener listener) {
        addCallback(new ExecutorTaskWrapper(TaskExecutors.uiThread, listener));
        return this;
    }

    public TaskResult addCallback(ExecutorTaskWrapper callback) {
        listeners.add(callback);
        synchronized (lock) {
            if (!isComplete) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }

    /** Callbacks waiting for completion; each one is dispatched once. */
    public static final class Listeners {
        private final List<ExecutorTaskWrapper> pending = new ArrayList<>();

        synchronized void add(ExecutorTaskWrapper callback) {
            pending.add(callback);
        }

        public void flush(TaskResult task) {
            List<ExecutorTaskWrapper> ready;
            synchronized (this) {
                ready = new ArrayList<>(pending);
                pending.clear();
            }
            for (ExecutorTaskWrapper callback : ready) {
                callback.dispatch(task);
            }
        }
    }
}
