/*
 * Registers one Gson TypeAdapter for a class: kind 0 matches only that exact raw type, and any
 * other kind matches the class and its subtypes. create returns null for types it does not match,
 * which tells Gson to ask the next factory.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;

public final class TypeAdapterFactoryImpl implements TypeAdapterFactory {
    public final byte kind;
    public final Class type;
    public final TypeAdapter adapter;

    public TypeAdapterFactoryImpl(Class cls, TypeAdapter jsonTypeAdapter, byte kind) {
        this.kind = kind;
        this.type = cls;
        this.adapter = jsonTypeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gsonParser, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                if (typeToken.getRawType() == this.type) {
                    return this.adapter;
                }
                return null;
            default:
                Class rawType = typeToken.getRawType();
                // For example, with type Number, a token for Integer matches here but not in kind
                // 0; the wrapper gets this factory and the actual raw type Integer.
                if (this.type.isAssignableFrom(rawType)) {
                    return new TypeHierarchyAdapter(this, rawType);
                }
                return null;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
            default:
                return "Factory[typeHierarchy=" + this.type.getName() + ",adapter=" + this.adapter + "]";
        }
    }
}
