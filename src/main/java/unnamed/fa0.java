/*
 * Converts enum constants to and from JSON strings using two lookup maps. The constructor fills
 * both maps once, by reflection over the enum's declared fields. read looks a string up in the
 * name map and write looks a constant up in the reverse map, so both directions rely on the
 * constructor having seen each constant.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson adapter for one enum class, made by EnumTypeAdapterFactory. A constant is written as its
 * SerializedName value when it has one, else as its name; reading also accepts the alternates.
 */
public final class fa0 extends TypeAdapter {
    public final Map<String, Enum> nameToConstant = new HashMap<>();
    public final Map<Enum, String> constantToName = new HashMap<>();

    public fa0(Class enumClass) {
        for (Field field : enumClass.getDeclaredFields()) {
            if (!field.isEnumConstant()) {
                continue;
            }
            field.setAccessible(true);
            Enum constant;
            try {
                constant = (Enum) field.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            String name = constant.name();
            SerializedName annotation = field.getAnnotation(SerializedName.class);
            if (annotation != null) {
                name = annotation.value();
                // Alternates go only into the read map, so a value read under an alternate is
                // written back under the primary name. For example, if FOO is named "foo" with
                // alternate "old", then "old" reads as FOO and FOO writes as "foo".
                for (String alternate : annotation.alternate()) {
                    nameToConstant.put(alternate, constant);
                }
            }
            nameToConstant.put(name, constant);
            constantToName.put(constant, name);
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string that matches no name or alternate reads as null, not as an error.
        return nameToConstant.get(in.nextString());
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        out.value(value == null ? null : constantToName.get(value));
    }
}
