// Minimal class for a shrunk AppsFlyer SDK internal (com.appsflyer.internal.AFj1qSDK) that no
// published version has with these members; the served af-android-sdk 6.13.0 has no public API for
// it. DispatchRunnable kind 13 runs d and every other kind above 13 runs c.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class AFj1qSDK {

    /** Runs task for source on the calling thread. */
    public static void d(AFj1qSDK queue, AFi1aSDK source, Runnable task) {
        task.run();
    }

    /** Hands task to executor. */
    public static void c(ExecutorService executor, AFj1qSDK queue, Runnable task) {
        executor.execute(task);
    }
}
