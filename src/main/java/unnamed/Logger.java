/*
 * Pairs a file filter whose accept2 rejects every file with static log methods. Each static method
 * forwards to Logger3.log at a fixed level with a null Throwable, and only the four-argument log
 * passes an error through. The instance side and the static side share no state.
 */
package unnamed;

import java.io.File;

/**
 * Log helper under another name; every call goes to Logger3.
 */
public final class Logger implements FileFilter2 {

    /**
     * Kind 3 is the file-log clean strategy that never deletes a file.
     */
    public final int kind;

    /**
     * kind is stored but accept2 does not read it, so every instance rejects all files.
     */
    public Logger(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept2(File file) {
        // The file is never dereferenced, so the result is false for any argument, null included.
        return false;
    }

    public static void i(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void info(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void error(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void logError(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void warn(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void debug(String tag, Object message) {
        Logger3.log(LogLevel.DEBUG, tag, message, null);
    }

    public static void exception(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    /**
     * The two-argument log writes at INFO, while exception and printException write at ERROR.
     */
    public static void log(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }

    public static void w(String tag, Object message) {
        Logger3.log(LogLevel.WARN, tag, message, null);
    }

    public static void printException(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void e(String tag, Object message) {
        Logger3.log(LogLevel.ERROR, tag, message, null);
    }

    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        Logger3.log(level, tag, message, error);
    }
}
