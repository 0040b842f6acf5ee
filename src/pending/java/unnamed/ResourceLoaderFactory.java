/*
 * Maps a context and type byte to a loader. Types 0 to 2 give a StreamLoader backed by this
 * factory, and 3 to 5 give a FileLoader with flag 0, 1 or 2. Type 6 and every other type build a
 * StreamLoader around a delegate obtained from the CacheRecord.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.InputStream;

public final class ResourceLoaderFactory implements AssetLoaderFactory {
    public final byte type;
    public final Context context;

    public ResourceLoaderFactory(Context context, byte b) {
        this.type = b;
        this.context = context;
    }

    @Override
    public final TileRenderer buildLoader(CacheRecord cacheRecord) {
        byte b = this.type;
        Context context2 = this.context;
        switch (b) {
            case 0:
                return new StreamLoader(context2, this);
            case 1:
                return new StreamLoader(context2, this);
            case 2:
                return new StreamLoader(context2, this);
            case 3:
                return new FileLoader(context2, (byte) 0);
            case 4:
                return new FileLoader(context2, (byte) 1);
            case 5:
                return new FileLoader(context2, (byte) 2);
            case 6:
                // Type 6 calls cacheRecord.build with Integer and AssetFileDescriptor. Any other
                // unlisted byte, negatives included, falls to the default and uses Integer and
                // InputStream.
                return new StreamLoader(context2, cacheRecord.build(Integer.class, AssetFileDescriptor.class));
            default:
                return new StreamLoader(context2, cacheRecord.build(Integer.class, InputStream.class));
        }
    }
}
