package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Decodes regions of a large image for a TileImageView: isReady tells whether the source is open,
 * decodeTile decodes the region at the given sample size.
 */
public interface TileDecoder {
    boolean isReady();

    Bitmap decodeTile(int sampleSize, Rect region);
}
