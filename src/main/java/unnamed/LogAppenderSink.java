package unnamed;

/**
 * A log printer: takes one line with its android.util.Log priority and tag. The file printer
 * (FileLogPrinter), the console printer (ConsoleLogPrinter) and the configured logger
 * (BindingHolder2 kind 29) are sinks.
 */
public interface LogAppenderSink {
    void println(int level, String tag, String msg);
}
