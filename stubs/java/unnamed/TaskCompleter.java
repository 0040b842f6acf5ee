// Stand-in for a task library's completion source (library not served), written from its callers:
// completes its task once, with a result or an exception.
package unnamed;

public class TaskCompleter {
    public final Task task = new Task();

    public void setResult(Object result) {
        synchronized (task.lock) {
            task.ensureNotComplete();
            task.isComplete = true;
            task.result = result;
        }
        task.listeners.flush(task);
    }

    public void setException(Exception exception) {
        synchronized (task.lock) {
            task.ensureNotComplete();
            task.isComplete = true;
            task.exception = exception;
        }
        task.listeners.flush(task);
    }
}
