package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter

/**
 * A bitmap pool for bitmaps the caller does not own: bitmaps put back are left alone, never
 * recycled (the kind tells the callers apart).
 */
class NoRecycleBitmapPool(val kind: Byte) : BitmapPoolAdapter() {
    override fun put(bitmap: Bitmap) {}
}
