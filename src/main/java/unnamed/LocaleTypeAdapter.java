/*
 * Converts Locale values to and from JSON strings for Gson. Writing emits Locale.toString, or JSON
 * null for a null value. Reading consumes a JSON null as null; otherwise it splits the string on
 * underscores into language, country and variant and builds the Locale from as many parts as are
 * present.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;
import com.google.gson.TypeAdapter;

public class LocaleTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        String code = reader.nextString();
        StringTokenizer tokens = new StringTokenizer(code, "_");

        String lang = tokens.hasMoreElements() ? tokens.nextToken() : null;
        // For "en_US" this gives country "US" and no variant, so new Locale("en", "US") is built;
        // tokens after the third are ignored.
        String country = tokens.hasMoreElements() ? tokens.nextToken() : null;
        String variant = tokens.hasMoreElements() ? tokens.nextToken() : null;

        if (country == null && variant == null) {
            return new Locale(lang);
        }
        return variant == null ? new Locale(lang, country) : new Locale(lang, country, variant);
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Locale currentLocale = (Locale) value;
        String localeText = currentLocale == null ? null : currentLocale.toString();
        writer.value(localeText);
    }
}
