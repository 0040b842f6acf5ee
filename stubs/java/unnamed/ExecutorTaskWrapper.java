// Stand-in for a task library's listener holder (library not served), written from its callers:
// one completion listener bound to the executor it runs on.
package unnamed;

public class ExecutorTaskWrapper {
    private final java.util.concurrent.Executor executor;
    private final OnCompleteListener listener;

    public ExecutorTaskWrapper(java.util.concurrent.Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Hands the completed task to the listener on this wrapper's executor. */
    public void dispatch(final TaskResult task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }
}
