package unnamed;

/**
 * Log helper under another name; every call goes to Logger3.
 */
public final class LogPrinter {

    private LogPrinter() {
    }

    public static void i(String tag, Object message) {
        Logger3.log(LogLevel.INFO, tag, message, null);
    }
}
