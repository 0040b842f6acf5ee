package unnamed;

import android.graphics.Rect;
import android.transition.Transition;

/**
 * Epicenter of a transition from fixed bounds. Kind 0 always returns the bounds; any other kind
 * returns null for null or empty bounds, so the transition keeps its default epicenter.
 */
public final class EpicenterRectCallback extends Transition.EpicenterCallback {
    public final Rect bounds;
    public final byte kind;

    public EpicenterRectCallback(Rect bounds, byte kind) {
        this.bounds = bounds;
        this.kind = kind;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        if (kind == 0) {
            return bounds;
        }
        if (bounds == null || bounds.isEmpty()) {
            return null;
        }
        return bounds;
    }
}
