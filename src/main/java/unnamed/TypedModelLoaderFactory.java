package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Ignores the multi-loader factory and returns a new TypedModelLoader of type 2 on every call.
 */
public final class TypedModelLoaderFactory implements ModelLoaderFactory {

    public final AppCallbacks factory;

    public TypedModelLoaderFactory(AppCallbacks appCallbacks) {
        this.factory = appCallbacks;
    }


    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiFactory) {
        return new TypedModelLoader(this.factory, (byte) 2);
    }

    /** Nothing is held, so nothing is released. */
    @Override
    public final void teardown() {
    }
}
