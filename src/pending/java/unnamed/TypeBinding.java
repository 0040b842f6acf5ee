package unnamed;

/**
 * Binds a key class to a value class through the given converter.
 */
public final class TypeBinding {
    public final Class keyClass;
    public final AssetLoaderFactory converter;
    public final Class valueClass;

    public TypeBinding(Class keyClass, Class valueClass, AssetLoaderFactory converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }
}
