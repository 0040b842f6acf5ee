// Stand-in for a task library's task type (library not served), written from its callers: the task
// that a TaskCompleter completes.
package unnamed;

public class Task extends TaskResult {

    /** The listener runs on the thread that completes the task, or at once if it is complete. */
    public Task addFailureListener(FailListener listener) {
        setFailureListener(Runnable::run, listener);
        return this;
    }
}
