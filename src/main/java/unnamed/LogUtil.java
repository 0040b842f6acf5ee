/*
 * Static log calls under short and long names, each forwarding to Logger3.log at INFO, WARN or
 * ERROR with a null Throwable.
 */
package unnamed;

/**
 * Log helper under another name; every call goes to Logger3.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void i(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void info(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void w(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void error(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    /**
     * This is the only call here that can attach a Throwable; Logger3.log still adds a stack trace
     * when the message itself is a Throwable.
     */
    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        Logger3.log(level, tag, message, error);
    }
}
