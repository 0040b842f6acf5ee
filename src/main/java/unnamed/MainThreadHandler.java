/*
 * A shared Handler on the main looper, plus a volatile initialized flag that is visible across
 * threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile boolean initialized;
}
