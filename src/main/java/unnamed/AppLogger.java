/*
 * The two-argument methods log i and log at INFO, and w and warn at WARN, with no throwable. There
 * is no error-level shortcut, so errors go through the four-argument log.
 */
package unnamed;

/**
 * Log helper under another name; every call goes to Logger3.
 */
public final class AppLogger {

    /**
     * It has only static members, so no instance is ever made.
     */
    private AppLogger() {
    }

    public static void i(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void w(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void log(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        Logger3.log(level, tag, message, error);
    }
}
