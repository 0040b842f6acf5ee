/*
 * Reads and writes JSON integers as Short values for Gson. A JSON null maps to Java null in both
 * directions, non-integer text becomes JsonSyntaxException, and integers outside the accepted
 * range are rejected.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public class ShortTypeAdapter extends TypeAdapter {

  @Override public final Object read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    try {
      int intValue = reader.nextInt();
      short value = (short) intValue;
      // The check runs after the cast and accepts -32768 through 65535. For example, 40000 passes
      // and is returned as -25536.
      if (intValue > 65535 || intValue < -32768) {
        throw new JsonSyntaxException("Lossy conversion from " + intValue + " to short; at path " + reader.getPreviousPath());
      }
      return value;
    } catch (NumberFormatException e) {
      // Non-integer text is rethrown as a JsonSyntaxException.
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public final void write(JsonWriter writer, Object o) throws IOException {
    Number number = (Number) o;
    if (number == null) {
      writer.nullValue();
      return;
    }
    // shortValue keeps only the low 16 bits, so a Number holding 70000 is written as 4464.
    short value = number.shortValue();
    writer.value(value);
  }
}
