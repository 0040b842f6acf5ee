package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.concurrent.locks.Lock;

/**
 * Paints and the drawing lock shared by the bitmap transformations. The lock is Glide's own, so
 * drawing here and inside Glide never runs at the same time.
 */
public final class CropPaints {
    public static final Lock lock = TransformationUtils.getBitmapDrawableLock();
    public static final Lock bitmapDrawableLock = lock;
    /** Filtered, dithered drawing. */
    public static final Paint paint = new Paint(TransformationUtils.PAINT_FLAGS);
    /** Fills the circle that the circle crop keeps. */
    public static final Paint circlePaint = new Paint(TransformationUtils.PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);
    /** Draws the source only where the circle was filled. */
    public static final Paint bitmapPaint = new Paint(TransformationUtils.PAINT_FLAGS | Paint.ANTI_ALIAS_FLAG);

    static {
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private CropPaints() {
    }

    /** Scales the bitmap to cover width x height and cuts off what sticks out, centred. */
    public static Bitmap centerCrop(BitmapPool pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerCrop(pool, bitmap, width, height);
    }
}
