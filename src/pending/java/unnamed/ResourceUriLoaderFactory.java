package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements AssetLoaderFactory {
    public final Resources resources;
    public final byte type;

    public ResourceUriLoaderFactory(Resources resources, byte type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final TileRenderer build(CacheRecord cacheRecord) {
        // Type 0 wraps the Uri-to-AssetFileDescriptor loader and type 1 the Uri-to-InputStream
        // loader. Any other type uses FileModelLoaderFactory.instance, all with the same
        // Resources.
        switch (this.type) {
            case 0:
                Resources resources = this.resources;
                return new StreamLoader(resources, cacheRecord.getLoader(Uri.class,
                        AssetFileDescriptor.class));
            case 1:
                Resources resources2 = this.resources;
                return new StreamLoader(resources2, cacheRecord.getLoader(Uri.class, InputStream.class));
            default:
                Resources resources3 = this.resources;
                return new StreamLoader(resources3, FileModelLoaderFactory.instance);
        }
    }
}
