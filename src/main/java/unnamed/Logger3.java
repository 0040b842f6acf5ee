package unnamed;

/**
 * The app's log helper: every method takes a tag and a message. A Throwable given as the message is
 * logged with its stack trace. The other log helpers (Logger, AppLog, LogUtil, AppLogger,
 * LogPrinter, TacLog and the log methods of LogUtils) pass their calls on to this one.
 */
public final class Logger3 {

    private Logger3() {
    }

    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        if (message instanceof Throwable && error == null) {
            Throwable t = (Throwable) message;
            LogSystem.print(level, tag, String.valueOf(t.getMessage()), t);
        } else {
            LogSystem.print(level, tag, message, error);
        }
    }

    public static void d(String tag, Object message) {
        log(LogLevel.DEBUG, tag, message, null);
    }

    public static void debug(String tag, Object message) {
        log(LogLevel.DEBUG, tag, message, null);
    }

    public static void i(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void info(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void log(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void logInfo(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void logMessage(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void write(String tag, Object message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public static void w(String tag, Object message) {
        log(LogLevel.WARN, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        log(LogLevel.WARN, tag, message, null);
    }

    public static void j(String tag, Object message) {
        log(LogLevel.WARN, tag, message, null);
    }

    public static void e(String tag, Object message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    public static void error(String tag, Object message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    public static void logError(String tag, Object message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    public static void logThrowable(String tag, Throwable error) {
        log(LogLevel.ERROR, tag, error, null);
    }

    public static void logException(String tag, Throwable error) {
        log(LogLevel.ERROR, tag, error, null);
    }
}
