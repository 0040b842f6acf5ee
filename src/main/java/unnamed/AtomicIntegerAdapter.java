package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;

public class AtomicIntegerAdapter extends TypeAdapter {
  @Override
  public final Object read(JsonReader in) throws IOException {
    // nextInt throws NumberFormatException for a value that is not an exact int, such as 1.5 or
    // one beyond int range. That exception surfaces as JsonSyntaxException.
    try {
      return new AtomicInteger(in.nextInt());
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public final void write(JsonWriter out, Object obj) throws IOException {
    AtomicInteger atomicInt = (AtomicInteger) obj;
    out.value(atomicInt.get());
  }
}
