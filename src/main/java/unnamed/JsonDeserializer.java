/*
 * Single-method contract for turning a Gson JsonElement into an object of the given Type, with a
 * Gson deserialization context passed along.
 */
package unnamed;

import java.lang.reflect.Type;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;

public interface JsonDeserializer {
    Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context);
}
