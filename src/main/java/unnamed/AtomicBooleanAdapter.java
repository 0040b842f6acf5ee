/*
 * Converts AtomicBoolean values to and from JSON booleans for Gson. Reading wraps the next boolean
 * token in a new AtomicBoolean, and writing emits the flag's current value.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import com.google.gson.TypeAdapter;

public class AtomicBooleanAdapter extends TypeAdapter {
  @Override public final Object read(JsonReader reader) throws IOException {
    return new AtomicBoolean(reader.nextBoolean());
  }

  @Override public final void write(JsonWriter writer, Object value) throws IOException {
    writer.value(((AtomicBoolean) value).get());
  }
}
