package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * Binds a key class to a value class through the given converter.
 */
public final class TypeBinding {
    public final Class keyClass;
    public final ModelLoaderFactory converter;
    public final Class valueClass;

    public TypeBinding(Class keyClass, Class valueClass, ModelLoaderFactory converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
