/*
 * Each getter returns one field of the given BackEvent unchanged. INSTANCE is a single shared
 * object that keeps no state.
 */
package unnamed;

import android.window.BackEvent;

/**
 * Reads the fields of a platform BackEvent (API 34) for BackEventData.
 */
public final class BackEventApi {
    public static final BackEventApi INSTANCE = new BackEventApi();

    public float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    public float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    /**
     * The platform's edge constant is passed through as is, not mapped.
     */
    public int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }
}
