/*
 * Loader callbacks that build MediaCursorLoaderImpl queries on QUERY_URI, using the filter that
 * SelectionSpec.DEFAULT asks for, and hand the first finished cursor to a CursorListener. Each
 * callback does nothing while the weakly held activity is unset or cleared; onCreateLoader throws
 * NullPointerException then. delivered is cleared when a loader is created, so each new loader
 * delivers at most one cursor.
 */
package unnamed;

import android.database.Cursor;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class MediaCursorLoader implements LoaderCallbacks {

    /**
     * Blocks repeat deliveries from the current loader; onCreateLoader sets it back to false.
     */
    public boolean delivered;
    public WeakReference activityRef;
    public CursorListener listener;
    public LoaderController loader;
    public int loaderId;

    /**
     * Tells the listener to reset only while the activity is still reachable.
     */
    @Override
    public final void onLoaderReset(BaseLoader loader) {
        final WeakReference activityRef = this.activityRef;
        if (activityRef != null) {
            final androidx.fragment.app.q activity = (androidx.fragment.app.q) activityRef.get();
            if (activity != null) {
                final CursorListener listener = this.listener;
                if (listener != null) {
                    listener.onReset();
                }
            }
        }
    }

    @Override
    public final void onLoadFinished(BaseLoader loader, Object data) {
        final Cursor cursor = (Cursor) data;
        final WeakReference activityRef = this.activityRef;
        if (activityRef != null) {
            final androidx.fragment.app.q activity = (androidx.fragment.app.q) activityRef.get();
            if (activity != null) {
                // Any later result for the same loader is dropped until a new loader is created.
                if (!this.delivered) {
                    this.delivered = true;
                    final CursorListener listener = this.listener;
                    if (listener != null) {
                        listener.onCursorLoaded(cursor);
                    }
                }
            }
        }
    }

    @Override
    public final BaseLoader onCreateLoader(Bundle args) {
        final WeakReference activityRef = this.activityRef;
        if (activityRef != null) {
            final androidx.fragment.app.q activity = (androidx.fragment.app.q) activityRef.get();
            if (activity != null) {
                this.delivered = false;
                final String[] array;
                final String s = "(media_type=? OR media_type=?) AND _size>0";
                final SelectionSpec spec = SelectionSpec.DEFAULT;
                // The checks run GIF, then images, then videos, and the first match wins;
                // media_type argument 1 is used for images and 3 for videos.
                if (spec.onlyGif()) {
                    final String[] items = { String.valueOf(1), "image/gif" };
                    return new MediaCursorLoaderImpl(activity, MediaCursorLoaderImpl.QUERY_URI, MediaCursorLoaderImpl.PROJECTION, "media_type=? AND _size>0 AND mime_type=?", items);
                }
                if (spec.onlyImages()) {
                    array = new String[] { String.valueOf(1) };
                    return new MediaCursorLoaderImpl(activity, MediaCursorLoaderImpl.QUERY_URI, MediaCursorLoaderImpl.PROJECTION, "media_type=? AND _size>0", array);
                }
                if (spec.onlyVideos()) {
                    array = new String[] { String.valueOf(3) };
                    return new MediaCursorLoaderImpl(activity, MediaCursorLoaderImpl.QUERY_URI, MediaCursorLoaderImpl.PROJECTION, "media_type=? AND _size>0", array);
                }
                // Without a restriction, the shared two-argument set serves the image-or-video
                // query, which also requires a positive size.
                array = MediaCursorLoaderImpl.IMAGE_AND_VIDEO_ARGS;
                return new MediaCursorLoaderImpl(activity, MediaCursorLoaderImpl.QUERY_URI, MediaCursorLoaderImpl.PROJECTION, s, array);
            }
        }
        // A missing or cleared activity ends in NullPointerException rather than a null loader.
        throw new NullPointerException();
    }
}
