package unnamed;

/**
 * Supplies one value on every get: of wraps a ready value as is, and a Factory so that only its
 * first get runs (through DoubleCheckProvider). a is get under the name TypedHolder's kind 20
 * reads its provider by.
 */
public final class CachedProvider implements Factory, j23 {
    private final Object value;
    private final Factory factory;

    private CachedProvider(Object value, Factory factory) {
        this.value = value;
        this.factory = factory;
    }

    /**
     * An existing CachedProvider is returned as is instead of being wrapped again.
     */
    public static CachedProvider of(Object source) {
        if (source instanceof CachedProvider) {
            return (CachedProvider) source;
        }
        if (source instanceof Factory) {
            return new CachedProvider(null, DoubleCheckProvider.of((Factory) source));
        }
        return new CachedProvider(source, null);
    }

    @Override
    public Object get() {
        return this.factory != null ? this.factory.get() : this.value;
    }

    @Override
    public Object a() {
        return get();
    }
}
