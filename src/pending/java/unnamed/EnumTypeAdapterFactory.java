package unnamed;

import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements bo2 {
    @Override
    public final ao2 create(final GsonParser gsonParser, final TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        Class<Enum> obj = Enum.class;

        // Enum itself is excluded. Returning null lets Gson try the next factory for non-enum
        // types.
        if (obj.isAssignableFrom(rawType) && rawType != Enum.class) {
            // Constants with bodies are subclasses of their enum; use the enum class itself
            Class enumClass = !rawType.isEnum() ? rawType.getSuperclass() : rawType;

            return new fa0(enumClass);
        }
        return null;
    }
}
