package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The adapter TypeAdapterFactoryImpl hands out for one subtype of its type hierarchy: it reads
 * and writes through the factory's adapter and refuses values that are not of the subtype.
 */
public final class TypeHierarchyAdapter extends TypeAdapter {
    public final TypeAdapterFactoryImpl factory;
    public final Class rawType;

    public TypeHierarchyAdapter(TypeAdapterFactoryImpl factory, Class rawType) {
        this.factory = factory;
        this.rawType = rawType;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object result = factory.adapter.read(in);
        if (result != null && !rawType.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + in.getPreviousPath());
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        factory.adapter.write(out, value);
    }
}
