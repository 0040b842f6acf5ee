package unnamed;

import android.util.Log;

/**
 * Where log lines end up. Every line goes to android.util.Log; CommonUtilsInitializer marks the
 * system initialized and keeps its configured logger (with the file printer) in logger.
 */
public final class LogSystem {
    public static volatile boolean initialized;
    public static volatile Object logger;

    private LogSystem() {
    }

    public static void print(LogLevel level, String tag, Object message, Throwable error) {
        String text = message == null ? "null" : String.valueOf(message);
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(level.priority, tag == null ? "TAC" : tag, text);
    }
}
