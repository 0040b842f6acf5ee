package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceTypeDecoder implements ResourceDecoder {

    public final byte type;

    public ResourceTypeDecoder(byte type) {
        this.type = type;
    }

    /**
     * Accepts every source for every type, so a wrong source type only fails later when decode
     * casts it.
     */
    @Override
    public final boolean canDecode(Object obj, Options options) {
        switch (this.type) {
            case 0:
            case 1:
            default:
                return true;
        }
    }

    /**
     * Type 0 expects a File, 1 a Bitmap and anything else a Drawable. Only a null Drawable yields
     * null.
     */
    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        Drawable drawable;
        switch (this.type) {
            case 0:
                return new ResourceWrapper((File) obj);
            case 1:
                return new ResourceWrapper((Bitmap) obj, (byte) 3);
            default:
                drawable = (Drawable) obj;
                if (drawable != null) {
                    return new DrawableResource(drawable, (byte) 1);
                }
                return null;
        }
    }
}
