package unnamed;

import android.content.res.AssetManager;

public final class AssetFetcherFactory implements AssetLoaderFactory {

    public final byte kind;
    public final AssetManager assets;

    public AssetFetcherFactory(AssetManager assets, byte kind) {
        this.kind = kind;
        this.assets = assets;
    }

    /**
     * Every kind, and every key, yields a StreamLoader reading from the same AssetManager.
     */
    @Override
    public TileRenderer build(CacheRecord key) {
        switch (this.kind) {
            default:
                return new StreamLoader(this.assets, this, (byte) 0);
        }
    }

}
