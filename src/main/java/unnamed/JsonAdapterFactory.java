package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Factory of ObjectTypeAdapter: serves the type Object only, reading numbers by the given policy.
 */
public final class JsonAdapterFactory implements TypeAdapterFactory {
    public final int numberPolicy;

    public JsonAdapterFactory(int numberPolicy) {
        this.numberPolicy = numberPolicy;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        return type.getRawType() == Object.class ? new ObjectTypeAdapter(gson, numberPolicy) : null;
    }
}
