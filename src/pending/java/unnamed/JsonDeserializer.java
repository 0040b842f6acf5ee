package unnamed;

import java.lang.reflect.Type;

public interface JsonDeserializer {
    /**
     * Turns json into an object of type typeOfT, using the given context.
     */
    Object deserialize(JsonElement json, Type typeOfT, CallbackSink context);
}
