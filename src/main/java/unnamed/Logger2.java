/*
 * Most names throw IllegalArgumentException. throwIllegalState and the three unexpected-case
 * helpers throw IllegalStateException. The last four throw NumberFormatException,
 * NoWhenBranchMatchedException, ConcurrentModificationException and IndexOutOfBoundsException.
 */
package unnamed;

import java.util.ConcurrentModificationException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers: each method (except i and w, which log) throws the exception its name and the
 * call sites call for, with the given message. Call sites keep a return after the call for the
 * compiler only.
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * i and w return normally and log under the fixed tag Logger2, at INFO and WARN.
     */
    public static void i(Object message) {
        Logger3.i("Logger2", message);
    }

    public static void w(Object message) {
        Logger3.w("Logger2", message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The message is prefix, then part, then suffix: prefix "bad: ", part "12x" and suffix "" give
     * "bad: 12x".
     */
    public static void failTruncated(String part, String prefix, String suffix) {
        throw new NumberFormatException(prefix + part + suffix);
    }

    /**
     * warn, error, reportError, j and logError write no log line; like throwIllegalArgument, they
     * only throw.
     */
    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * value is turned into text by string concatenation, so a null value gives prefix followed by
     * "null".
     */
    public static void logErrorWithValue(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnexpected() {
        throw new IllegalStateException();
    }

    public static void logUnexpected() {
        throw new IllegalStateException();
    }

    public static void failUnexpectedCase() {
        throw new IllegalStateException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void logIndexError() {
        throw new IndexOutOfBoundsException();
    }
}
