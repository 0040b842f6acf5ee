// Stand-in for a task library's executors (library not served), written from its callers: the
// main-thread executor that UI listeners run on, and a shared background executor.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    /** Posts to the main looper, also when already on the main thread. */
    public static final Executor uiThread = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "task-background");
        thread.setDaemon(true);
        return thread;
    });

    public static final Executor background = POOL::execute;

    private TaskExecutors() {
    }
}
