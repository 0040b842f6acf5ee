package unnamed;

import android.content.Context;
import android.os.VibratorManager;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Locale;

/**
 * Log calls (passed on to Logger3) and the small string, locale and resource helpers that the
 * same call sites use. The three-argument log calls take (prefix, value, tag) and log prefix+value.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, Object message) {
        Logger3.i(tag, message);
    }

    public static void info(String tag, Object message) {
        Logger3.info(tag, message);
    }

    public static void d(String tag, Object message) {
        Logger3.d(tag, message);
    }

    public static void w(String tag, Object message) {
        Logger3.w(tag, message);
    }

    public static void w(String prefix, Object value, String tag) {
        Logger3.w(tag, prefix + value);
    }

    public static void warn(String tag, Object message) {
        Logger3.warn(tag, message);
    }

    public static void warn(String prefix, Object value, String tag) {
        Logger3.warn(tag, prefix + value);
    }

    /**
     * With one argument the message is logged under the tag "LogUtils".
     */
    public static void e(Object message) {
        Logger3.e("LogUtils", message);
    }

    public static void e(String tag, Object message) {
        Logger3.e(tag, message);
    }

    public static void error(String tag, Object message) {
        Logger3.error(tag, message);
    }

    public static void log(String tag, Object message) {
        Logger3.log(tag, message);
    }

    public static void log(LogLevel level, String tag, Object message, Throwable error) {
        Logger3.log(level, tag, message, error);
    }

    public static void logError(String tag, Object message) {
        Logger3.logError(tag, message);
    }

    public static void logError(Throwable error, StringBuilder prefix, String tag) {
        Logger3.log(LogLevel.ERROR, tag, prefix.append(error.getMessage()).toString(), error);
    }

    public static void logMessage(String prefix, Object value, String tag) {
        Logger3.w(tag, prefix + value);
    }

    public static void logText(String prefix, Object value, String tag) {
        Logger3.w(tag, prefix + value);
    }

    public static void logFailure(String prefix, Object value, String tag) {
        Logger3.w(tag, prefix + value);
    }

    public static void logInt(int value, String prefix, String tag) {
        Logger3.i(tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        Logger3.i(tag, prefix + value);
    }

    public static void logWithValue(int value, String prefix, String tag) {
        Logger3.i(tag, prefix + value);
    }

    public static void logIndexed(int value, String prefix, String tag) {
        Logger3.i(tag, prefix + value);
    }

    // ---- strings ----

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String formatMessage(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String formatWithNumber(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildMessage(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    /**
     * The last part is a label only; the caller appends the value that follows it.
     */
    public static String buildRangeMessage(int first, int second, String prefix, String middle, String last) {
        return prefix + first + middle + second + last;
    }

    /**
     * One step of a hash: result * multiplier + value.
     */
    public static int mixHash(int value, int result, int multiplier) {
        return result * multiplier + value;
    }

    public static int parseHex(String text) {
        return Integer.parseInt(text, 16);
    }

    public static ConcurrentModificationException concurrentModification(Iterator<?> iterator) {
        return new ConcurrentModificationException();
    }

    // ---- locale ----

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * True when the default locale's language is the given one, e.g. "zh".
     */
    public static boolean isLanguage(String language) {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(language);
    }

    public static boolean isChineseLocale(String language) {
        return isLanguage(language);
    }

    // ---- resources and services ----

    /**
     * Looks a resource up by name and type in the package of packageContext; 0 when absent.
     */
    public static int resolveResource(Context context, Context packageContext, String name, String type) {
        return context.getResources().getIdentifier(name, type, packageContext.getPackageName());
    }

    public static VibratorManager getVibratorManager(Context context) {
        return (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
    }

    /**
     * Whether a request state code (PairedRequestCoordinator: 1 running, 2 paused, 3 cleared,
     * 4 complete, 5 failed) has finished, successfully or not.
     */
    public static boolean isComplete(int state) {
        return state == 4 || state == 5;
    }
}
