/*
 * Gson adapter for java.sql.Date. FACTORY supplies a fresh adapter for that exact type, and each
 * adapter guards its single SimpleDateFormat with its own lock for both parsing and formatting.
 * JSON null maps to Java null in both directions.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

/**
 * Reads and writes {@link java.sql.Date} values in the "MMM d, yyyy" format.
 */
public final class SqlDateTypeAdapter extends TypeAdapter {

    public static final TypeAdapterFactory FACTORY =
            new TypeAdapterFactory() {
                @Override
                public final TypeAdapter create(Gson gson, TypeToken typeToken) {
                    // The raw type must be exactly java.sql.Date; any other type gets null, so
                    // Gson keeps looking.
                    return typeToken.getRawType() == Date.class
                            ? new SqlDateTypeAdapter()
                            : null;
                }
            };

    /**
     * Built with the default locale, so month abbreviations follow the device language.
     * SimpleDateFormat is not thread-safe, hence the synchronized blocks.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString accepts a string or a number token and throws on anything else.
        String s = in.nextString();
        synchronized(this) {
            // Parsing can overwrite the format's time zone, so the zone is saved first and put
            // back in finally, even when parsing fails.
            TimeZone timeZone = format.getTimeZone();
            try {
                java.util.Date utilDate = format.parse(s);
                // The parsed instant, midnight of that day in the format's time zone, becomes the
                // SQL Date.
                return new Date(utilDate.getTime());
            } catch (ParseException e) {
                // The previous path, e.g. $.birthday, tells which JSON field failed.
                throw new JsonSyntaxException(
                        "Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
            } finally {
                format.setTimeZone(timeZone);  // restore time zone
            }
        }
    }

    @Override public final void write(JsonWriter out, Object o) throws IOException {
        Date value = (Date) o;
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized(this) {
            // Only the formatting is locked; writing to out happens after the lock is released.
            dateFormatAsString = format.format(value);
        }
        out.value(dateFormatAsString);
    }
}
