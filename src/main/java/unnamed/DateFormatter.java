package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces its template parameter (e.g. "{d}") with the line's time in the given date pattern.
 */
public final class DateFormatter extends TemplateFormatter {
    public final String datePattern;

    public DateFormatter(String template, String datePattern) {
        super(template);
        this.datePattern = datePattern;
    }

    @Override
    public String format(String source, long number, int count, String first, String second) {
        // SimpleDateFormat is not thread-safe, so each line gets its own.
        String date = new SimpleDateFormat(datePattern, Locale.US).format(new Date(number));
        return source.replace(template, date);
    }
}
