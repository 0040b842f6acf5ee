/*
 * A Glide ModelLoaderFactory that builds a ResourceLoader over the stored Resources, choosing the
 * wrapped Uri loader by the byte type. Type 0 asks the registry for a Uri-to-AssetFileDescriptor
 * loader, type 1 for a Uri-to-InputStream loader. Any other type uses UnitModelLoader, which
 * passes the Uri itself through as the data. teardown is empty because this factory creates
 * nothing that needs releasing.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements ModelLoaderFactory {
    public final Resources resources;
    public final byte type;

    public ResourceUriLoaderFactory(Resources resources, byte type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory cacheRecord) {
        switch (this.type) {
            case 0:
                Resources resources = this.resources;
                // The registry resolves the delegate here, so which loader handles the Uri depends
                // on what is registered for AssetFileDescriptor.
                return new ResourceLoader(resources, cacheRecord.build(Uri.class,
                        AssetFileDescriptor.class));
            case 1:
                Resources resources2 = this.resources;
                return new ResourceLoader(resources2, cacheRecord.build(Uri.class, InputStream.class));
            default:
                Resources resources3 = this.resources;
                return new ResourceLoader(resources3, UnitModelLoader.getInstance());
        }
    }

    @Override
    public final void teardown() {
    }
}
