/*
 * Formats a log level into a template string. It spells out the level as a name when verboseLevels
 * is set, and otherwise uses the code from AppUtils.levelToCode.
 */
package unnamed;

public final class LogLevelFormatter extends TemplateFormatter {
    public final boolean verboseLevels;

    public LogLevelFormatter(String template, boolean verboseLevels) {
        super(template);
        this.verboseLevels = verboseLevels;
    }

    @Override
    public final String format(String format, long timestamp, int level, String tag, String message) {
        String levelString;
        // When verboseLevels is false, the whole switch is skipped and AppUtils.levelToCode
        // supplies the text.
        if (this.verboseLevels) {
            switch (level) {
                case 2:
                    levelString = "VERBOSE";
                    break;
                case 3:
                    levelString = "DEBUG";
                    break;
                case 4:
                    levelString = "INFO";
                    break;
                case 5:
                    levelString = "WARN";
                    break;
                case 6:
                    levelString = "ERROR";
                    break;
                default:
                    // Levels outside 2 to 6 are shown as offsets from the nearest end. For
                    // example, 1 gives "VERBOSE-1", 0 gives "VERBOSE-2" and 8 gives "ERROR+2".
                    if (level < 2) levelString = "VERBOSE-" + (2 - level);
                    else levelString = "ERROR+" + (level - 6);
            }
        } else levelString = AppUtils.levelToCode(level);
        // Every occurrence of the inherited template text in format is replaced by the level
        // string. The timestamp, tag and message are not used.
        return format.replace(template, levelString);
    }
}
