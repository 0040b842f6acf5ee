package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A view that shows a large image as tiles decoded on demand (TileLoadTask loads one tile). The
 * read lock is held while a tile decodes; the write lock while the decoder is replaced.
 */
public abstract class TileImageView extends View {
    /** Tiles that failed to load (kept for the log). */
    public static final List tiles = new ArrayList();
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    /** The whole image decoded at once, dropped once tiles arrive; may be null. */
    public Bitmap cachedBitmap;
    public boolean ready;
    /** Debug messages are logged only when set. */
    public boolean debug;

    public TileImageView(Context context) {
        super(context);
    }

    public void logDebug(String message, Object... args) {
        if (this.debug) {
            Log.d("TileImageView", String.format(Locale.ROOT, message, args));
        }
    }

    /** Maps a source rectangle to the file's orientation, into target. */
    public abstract void decodeRegion(Rect sourceRect, Rect target);

    /** Checks whether the view has become ready to draw. */
    public abstract void updateState();

    /** Checks whether the base layer of tiles has loaded. */
    public abstract void notifyTileLoaded();

    /** True when cachedBitmap came from the view's own full-image decode. */
    public abstract boolean isBitmapCached();
}
