package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The log targets that CommonUtilsInitializer registers (one spec per target; mode 0 sets up the
 * console and file logging). Call sites read the list under several names before they log; all
 * of them are this one list.
 */
public final class LogTags {
    public static final ArrayList<AppInitializer2> targets = new ArrayList<>();
    public static final ArrayList<AppInitializer2> tags = targets;
    public static final ArrayList<AppInitializer2> TAGS = targets;
    public static final ArrayList<AppInitializer2> entries = targets;
    public static final ArrayList<AppInitializer2> list = targets;
    public static final ArrayList<AppInitializer2> loggers = targets;
    public static final ArrayList<AppInitializer2> records = targets;

    /**
     * Tag prefix of the exam screens (version 2).
     */
    public static final String EXAM_V2 = "ExamV2-";

    private LogTags() {
    }

    public static void i(String tag, Object message) {
        Logger3.i(tag, message);
    }

    public static void infoLine(String tag, Object message) {
        Logger3.i(tag, message);
    }

    public static void w(String tag, Object message) {
        Logger3.w(tag, message);
    }

    /**
     * True when the default locale's language is the given one, e.g. "zh".
     */
    public static boolean isZh(String language) {
        return Locale.getDefault().getLanguage().equalsIgnoreCase(language);
    }
}
