/*
 * A background task that decodes one tile of a large image and hands the bitmap to the image view
 * on the UI thread. The view, decoder and tile region are held through weak references, so if any
 * of them has been collected the task ends without a result. The region's hasAlpha flag is set in
 * the constructor and cleared when the decode is skipped or fails, or when a bitmap is delivered.
 * Decoding runs under the view's read lock, and onPostExecute stores the bitmap and refreshes the
 * view inside the view's monitor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TileLoadTask extends AsyncTask {
    public final WeakReference viewRef;
    public final WeakReference tileRef;
    public final WeakReference taskRef;

    public TileLoadTask(TileImageView tileImageView, TileDecoder tile, BitmapRegion bitmapRegion) {
        this.viewRef = new WeakReference(tileImageView);
        this.tileRef = new WeakReference(tile);
        this.taskRef = new WeakReference(bitmapRegion);
        bitmapRegion.hasAlpha = true;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            TileImageView tileImageView = (TileImageView) this.viewRef.get();
            TileDecoder decoder = (TileDecoder) this.tileRef.get();
            BitmapRegion bitmapRegion = (BitmapRegion) this.taskRef.get();
            // If any of the three has been collected, control skips to the clearing below.
            if (!(decoder == null || bitmapRegion == null || tileImageView == null)) {
                ReentrantReadWriteLock lock = tileImageView.lock;
                // Readiness is checked once without the lock, so the lock isn't taken for nothing,
                // and again under the read lock, because the decoder may stop being ready in
                // between.
                if (!decoder.isReady() || !bitmapRegion.isMutable) {
                    bitmapRegion.hasAlpha = false;
                } else {
                    tileImageView.logDebug("TileLoadTask.doInBackground, tile.sRect=%s, tile.sampleSize=%d", bitmapRegion.srcRect, bitmapRegion.sampleSize);
                    lock.readLock().lock();
                    try {
                        if (decoder.isReady()) {
                            tileImageView.decodeRegion(bitmapRegion.srcRect, bitmapRegion.clipRect);
                            // A returned bitmap leaves the flag set for onPostExecute to clear,
                            // and the finally block still releases the read lock on this path.
                            return decoder.decodeTile(bitmapRegion.sampleSize, bitmapRegion.clipRect);
                        }
                        bitmapRegion.hasAlpha = false;
                    } finally {
                        tileImageView.lock.readLock().unlock();
                    }
                }
            }
            if (bitmapRegion != null) {
                bitmapRegion.hasAlpha = false;
            }
        } catch (Exception e) {
            List tiles = TileImageView.tiles;
            Log.w("TileLoadTask", "Failed to decode tile", e);
            clearLoading();
        } catch (OutOfMemoryError error) {
            List tiles = TileImageView.tiles;
            Log.w("TileLoadTask", "Failed to decode tile", new RuntimeException(error));
            clearLoading();
        }
        return null;
    }

    /**
     * The region is fetched again because it is only weakly held and may already be gone.
     */
    private void clearLoading() {
        BitmapRegion bitmapRegion = (BitmapRegion) this.taskRef.get();
        if (bitmapRegion != null) {
            bitmapRegion.hasAlpha = false;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        TileImageView tileImageView = (TileImageView) this.viewRef.get();
        BitmapRegion bitmapRegion = (BitmapRegion) this.taskRef.get();
        // A null bitmap, from a skipped or failed decode, leaves the view untouched.
        if (tileImageView != null && bitmapRegion != null && bitmap != null) {
            bitmapRegion.bitmap = bitmap;
            bitmapRegion.hasAlpha = false;
            // Holding the view's monitor keeps the state update and the cache release from
            // interleaving with other code that synchronizes on the same view.
            synchronized (tileImageView) {
                tileImageView.logDebug("onTileLoaded");
                tileImageView.updateState();
                tileImageView.notifyTileLoaded();
                // Once a tile arrives, a cached bitmap is recycled and its reference cleared
                // before the redraw, so the next draw cannot use a recycled bitmap.
                if (tileImageView.isBitmapCached() && tileImageView.cachedBitmap != null) {
                    tileImageView.cachedBitmap.recycle();
                    tileImageView.cachedBitmap = null;
                    tileImageView.ready = false;
                }
                tileImageView.invalidate();
            }
        }
    }
}
