package unnamed;

/**
 * Ignores the record and returns a new TypedModelLoader of type 2 on every call.
 */
public final class TypedModelLoaderFactory implements AssetLoaderFactory {

    public final AppCallbacks factory;

    public TypedModelLoaderFactory(AppCallbacks appCallbacks) {
        this.factory = appCallbacks;
    }


    @Override
    public final TileRenderer create(CacheRecord record) {
        return new TypedModelLoader(this.factory, (byte) 2);
    }
}
