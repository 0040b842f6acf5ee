/*
 * Builds fetchers that run network calls through the Call.Factory it was given.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpUrlLoaderFactory implements AssetLoaderFactory {
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    public OkHttpUrlLoaderFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public final TileRenderer build(CacheRecord cacheRecord) {
        // cacheRecord is ignored, so every fetcher this factory builds shares the same call
        // factory.
        return new CallFetcher(this.callFactory);
    }
}
