/*
 * Plain mutable record pairing a bitmap with its source, clip and padding rectangles, sample size
 * and alpha and mutability flags.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapRegion {
    public Bitmap bitmap;
    public Rect clipRect;
    public boolean hasAlpha;
    public boolean isMutable;
    public Rect paddingRect;
    public int sampleSize;
    public Rect srcRect;
}
