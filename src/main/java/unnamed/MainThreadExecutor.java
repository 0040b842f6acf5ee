package unnamed;

import android.os.Handler;

/** Main-thread handler, created on first use under lock. */
public final class MainThreadExecutor {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
}
