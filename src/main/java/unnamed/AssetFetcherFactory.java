/*
 * Supplies asset-path loaders. build hands out a loader over the stored AssetManager, with this
 * object as that loader's fetcher factory, and the loader then calls buildFetcher to stream each
 * asset path it is given.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class AssetFetcherFactory implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory {

    public final byte kind;
    public final AssetManager assets;

    public AssetFetcherFactory(AssetManager assets, byte kind) {
        this.kind = kind;
        this.assets = assets;
    }

    /**
     * Every kind, and every key, yields an asset loader reading from the same AssetManager.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory key) {
        switch (this.kind) {
            default:
                return new AssetUriLoader(this.assets, this);
        }
    }

    /** Streams the asset at assetPath. */
    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        // Uses the manager passed in, not the stored field; the fetcher opens the stream later,
        // not here.
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public void teardown() {
    }
}
