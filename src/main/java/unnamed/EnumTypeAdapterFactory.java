/*
 * Gson factory that supplies an enum adapter for any enum type except java.lang.Enum itself.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;

public class EnumTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(final Gson gsonParser, final TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        Class<Enum> obj = Enum.class;

        if (obj.isAssignableFrom(rawType) && rawType != Enum.class) {
            // Constants with bodies are subclasses of their enum; use the enum class itself
            Class enumClass = !rawType.isEnum() ? rawType.getSuperclass() : rawType;

            return new fa0(enumClass);
        }
        // Returning null lets Gson try its next factory for non-enum types.
        return null;
    }
}
