/*
 * Gson TypeAdapter wrapper that handles JSON null itself and passes only non-null data to the
 * delegate. The delegate therefore never reads a null token and is never asked to write a null
 * value.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.TypeAdapter;

public final class NullSafeTypeAdapter extends TypeAdapter {
   public final TypeAdapter delegate;


   public NullSafeTypeAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      if(reader.peek() == JsonToken.NULL) {
         // The null token has to be consumed here; otherwise the reader would still be positioned
         // on it for whatever reads next.
         reader.nextNull();
         return null;
      }

      return this.delegate.read(reader);
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         this.delegate.write(writer, value);
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("NullSafeTypeAdapter[");
      builder.append(this.delegate);
      builder.append("]");
      return builder.toString();
   }
}
