/*
 * A Glide bitmap transformation that center-crops a bitmap only when it is larger than the
 * requested size in width or height, and otherwise passes it through unchanged. transform resolves
 * the requested size, and it wraps a new bitmap only when one was produced.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class DownscaleTransformation implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int i2, int i3) {
        Resource<Bitmap> bitmapResources;
        // Each side must be positive or Target.SIZE_ORIGINAL (Integer.MIN_VALUE); below,
        // SIZE_ORIGINAL is replaced by the bitmap's own size.
        if (!Util.isValidDimensions(i2, i3)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + i2 + " or height: " + i3
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = resource.get();
        if (i2 == Integer.MIN_VALUE) {
            i2 = bitmap.getWidth();
        }
        if (i3 == Integer.MIN_VALUE) {
            i3 = bitmap.getHeight();
        }
        Bitmap downscaleTo = downscaleTo(bitmapPool, bitmap, i2, i3);
        // An unchanged bitmap keeps its original resource, so no second resource owns the same
        // bitmap. A cropped bitmap is wrapped together with the pool so it can be recycled there.
        if (bitmap.equals(downscaleTo)) {
            bitmapResources = resource;
        } else {
            bitmapResources = BitmapResource.obtain(downscaleTo, bitmapPool);
        }
        return bitmapResources;
    }

    public Bitmap downscaleTo(BitmapPool bitmapPool, Bitmap bitmap, int i2, int i3) {
        Paint paint = CropPaints.paint;
        // Either side being too large triggers the crop: 800x600 to 400x400 is cropped, while
        // 300x200 to 400x400 is returned as it is.
        if (bitmap.getWidth() <= i2 && bitmap.getHeight() <= i3) {
            Log.isLoggable("TransformationUtils", 2);
        } else {
            Log.isLoggable("TransformationUtils", 2);
            bitmap = CropPaints.centerCrop(bitmapPool, bitmap, i2, i3);
        }
        return bitmap;
    }
}
