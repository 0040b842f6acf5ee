/*
 * Gson adapter that writes a UUID in its standard string form, or JSON null for a null value, and
 * reads that form back.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public class UuidTypeAdapter
extends TypeAdapter {

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        UUID uuid = (UUID) value;
        jsonWriter.value(uuid == null ? null : uuid.toString());
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // A token that is neither null nor a string or number, such as an object start, makes
        // nextString throw before any parse is tried.
        String text = jsonReader.nextString();
        try {
            return UUID.fromString(text);
        }
        catch (IllegalArgumentException illegalArgumentException) {
            // Malformed text, for example "abc", becomes a JsonSyntaxException naming the text and
            // the JSON path read so far.
            throw new JsonSyntaxException("Failed parsing '" + text + "' as UUID; at path " + jsonReader.getPreviousPath(), illegalArgumentException);
        }
    }

    public UuidTypeAdapter() {
    }
}
