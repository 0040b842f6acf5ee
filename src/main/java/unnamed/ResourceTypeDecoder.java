/*
 * Glide decoder that turns an already-loaded File, Bitmap or Drawable into a Resource, with the
 * input kind fixed by the type byte given at construction. handles accepts any input, so the type
 * byte alone decides how decode casts and wraps the object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.UnitBitmapDecoder;
import com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public final class ResourceTypeDecoder implements ResourceDecoder {

    public final byte type;

    public ResourceTypeDecoder(byte type) {
        this.type = type;
    }

    /**
     * Every type returns true, so this decoder never declines an input; a wrongly typed object
     * fails later in the cast inside decode.
     */
    @Override
    public final boolean handles(Object obj, Options options) {
        switch (this.type) {
            case 0:
            case 1:
            default:
                return true;
        }
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        Drawable drawable;
        switch (this.type) {
            // Type 0 expects a File, type 1 a Bitmap, and any other value a Drawable.
            case 0:
                return new FileResource((File) obj);
            case 1:
                // Wraps the Bitmap without owning it: recycling the resource leaves the Bitmap alone.
                return new UnitBitmapDecoder().decode((Bitmap) obj, i, i2, options);
            default:
                drawable = (Drawable) obj;
                if (drawable != null) {
                    // Wraps the Drawable without owning it, like the Bitmap case.
                    return new UnitDrawableDecoder().decode(drawable, i, i2, options);
                }
                // A null Drawable yields a null resource instead of a wrapper.
                return null;
        }
    }
}
