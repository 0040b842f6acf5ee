package unnamed;

import android.util.Log;

/**
 * Where log lines end up. CommonUtilsInitializer marks the system initialized and keeps its
 * configured logger (console and file printers) in logger; before that, lines go to
 * android.util.Log.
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
        Object configured = logger;
        if (configured instanceof LogAppenderSink) {
            // The configured logger prints to its console and file printers.
            ((LogAppenderSink) configured).println(level.priority, tag, text);
            return;
        }
        Log.println(level.priority, tag == null ? "TAC" : tag, text);
    }
}
