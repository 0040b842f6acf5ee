package unnamed;

import android.content.Context;
import android.os.VibratorManager;

/**
 * Locale checks and small string helpers under another name; see LogUtils.
 */
public final class LanguageUtils {

    /**
     * Set while the app restarts to apply a language change; error toasts are held back then.
     */
    public static boolean isLanguageRestart;

    private LanguageUtils() {
    }

    public static boolean isLanguage(String language) {
        return LogUtils.isLanguage(language);
    }

    public static boolean isCurrentLanguage(String language) {
        return LogUtils.isLanguage(language);
    }

    public static boolean isChinese(String language) {
        return LogUtils.isLanguage(language);
    }

    public static String getLanguage() {
        return LogUtils.getLanguage();
    }

    public static String currentLanguage() {
        return LogUtils.getLanguage();
    }

    public static VibratorManager getVibratorManager(Context context) {
        return LogUtils.getVibratorManager(context);
    }

    /**
     * prefix + value + suffix.
     */
    public static String concat(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendNumber(int value, String prefix) {
        return prefix + value;
    }

    public static void logFailure(String prefix, Object value, String tag) {
        Logger3.w(tag, prefix + value);
    }

    public static void logValue(Object value, String prefix, String tag) {
        Logger3.i(tag, prefix + value);
    }
}
