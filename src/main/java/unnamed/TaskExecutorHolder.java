package unnamed;

/** Process-wide holder of the executor that runs LiveData posts on the main thread. */
public final class TaskExecutorHolder {
    private static volatile TaskExecutorHolder instance;

    public final MainThreadExecutor delegate = new MainThreadExecutor();

    public static TaskExecutorHolder getInstance() {
        if (instance == null) {
            synchronized (TaskExecutorHolder.class) {
                if (instance == null) {
                    instance = new TaskExecutorHolder();
                }
            }
        }
        return instance;
    }
}
