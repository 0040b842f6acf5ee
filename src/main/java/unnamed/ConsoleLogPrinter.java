package unnamed;

import android.util.Log;

/**
 * Console printer of the log setup: each line goes to android.util.Log (logcat) with its priority
 * and tag.
 */
public final class ConsoleLogPrinter implements LogAppenderSink {

    @Override
    public void println(int level, String tag, String msg) {
        Log.println(level, tag, msg == null ? "null" : msg);
    }
}
