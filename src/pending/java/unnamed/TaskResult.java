package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

/**
 * A Task whose outcome is set once (ImageViewerUtils.failedTask makes a failed one). State is
 * guarded by lock; listeners waiting for the outcome run when flushed after it is set.
 */
public final class TaskResult extends Task<Object> {
    public final Object lock = new Object();
    private boolean complete;
    private Exception failure;
    private Object result;
    public final Listeners listeners = new Listeners();

    /** Throws when the outcome is already set: a task completes only once. */
    public void ensureNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /** Set under lock by whoever completes the task. */
    public void setComplete(boolean complete) {
        synchronized (lock) {
            this.complete = complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && failure == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (failure != null) throw new IllegalStateException(failure);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return failure;
        }
    }

    public void setException(Exception exception) {
        synchronized (lock) {
            this.failure = exception;
        }
    }

    /** Listeners waiting for the outcome; flush runs and drops each of them once. */
    public static final class Listeners {
        private final ArrayDeque<OnCompleteListener<Object>> queue = new ArrayDeque<>();

        public void add(OnCompleteListener<Object> listener) {
            synchronized (queue) {
                queue.add(listener);
            }
        }

        public void flush(Task<Object> task) {
            while (true) {
                OnCompleteListener<Object> next;
                synchronized (queue) {
                    next = queue.poll();
                }
                if (next == null) return;
                next.onComplete(task);
            }
        }
    }
}
