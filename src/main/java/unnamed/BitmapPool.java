package unnamed;

import android.graphics.Bitmap;

/**
 * Ring of reusable page bitmaps for the PDF pager: page i draws into slot i % size, so only a
 * few page-sized bitmaps exist at once. Slots are created on first use with width, height and
 * config.
 */
public final class BitmapPool {
    public int size;
    public int width;
    public int height;
    public Bitmap.Config config;
    public Bitmap[] bitmaps;
}
