/*
 * Gson type adapter that reads a JSON value as a BigInteger and writes one back as a JSON number.
 * A JSON null reads as null. Text is length-checked before parsing, and a NumberFormatException is
 * rethrown as JsonSyntaxException with the reader's path.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

/**
 * 自定义java.math.BigInteger的json解析器
 */
public class BigIntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jr) throws IOException {
        if (jr.peek() == JsonToken.NULL) {
            jr.nextNull();
            return null;
        }
        // nextString also accepts an unquoted number, so both 123 and "123" arrive here as the
        // text 123.
        String content = jr.nextString();
        try {
            NumberLengthChecks.checkNumberLength(content);
            return new BigInteger(content);
        } catch (NumberFormatException ex) {
            throw new JsonSyntaxException("Failed parsing '" + content + "' as BigInteger; at path " + jr.getPreviousPath(), ex);
        }
    }

    @Override
    public final void write(JsonWriter jw, Object obj) throws IOException {
        jw.value((BigInteger) obj);
    }
}
