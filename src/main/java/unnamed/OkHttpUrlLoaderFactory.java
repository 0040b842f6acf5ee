/*
 * Builds fetchers that run network calls through the Call.Factory it was given.
 */
package unnamed;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpUrlLoaderFactory implements ModelLoaderFactory {
    public static volatile OkHttpClient sharedClient;
    public final Call.Factory callFactory;

    public OkHttpUrlLoaderFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory cacheRecord) {
        // cacheRecord is ignored, so every fetcher this factory builds shares the same call
        // factory.
        return new OkHttpUrlLoader(this.callFactory);
    }

    @Override
    public final void teardown() {
    }
}
