package unnamed;

/**
 * Debug switches: loggingEnabled turns on the networking copy's per-header log lines (off by
 * default).
 */
public class DebugFlags {
    public static boolean loggingEnabled;
}
