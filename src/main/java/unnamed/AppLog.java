/*
 * The two-argument methods differ only in level and never pass a throwable: info, i, log and
 * logInfo log at INFO; warn logs at WARN; logException, error, logError and e log at ERROR.
 * Instances are used only as markers carrying an int kind.
 */
package unnamed;

/**
 * Log helper under another name; every call goes to Logger3.
 */
public final class AppLog {

    /**
     * Set once by the constructor and never changed.
     */
    public final int kind;

    /**
     * A marker value that holds only its kind (StudyDataRepository kinds 7 and 8 keep one).
     */
    public AppLog(int kind) {
        this.kind = kind;
    }

    public static void info(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void i(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    /**
     * Despite its name, this takes no Throwable, so only the message is logged, at ERROR.
     */
    public static void logException(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void log(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void error(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void logInfo(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void logError(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void e(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    /**
     * This is the only overload that lets the caller pick the level and pass a Throwable through.
     */
    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        Logger3.log(level, tag, message, error);
    }
}
