/*
 * Takes an immutable snapshot of a platform BackEvent, holding its touch position, progress and
 * swipe edge, all read through BackEventApi. toString prints the snapshot as BackEventCompat{...}.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventData{
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * All four values are copied here, so later reads of the fields never consult the BackEvent
     * again.
     */
    public BackEventData(BackEvent backEvent) {
        BackEventApi api = BackEventApi.INSTANCE;
        float x = api.getTouchX(backEvent);
        float y = api.getTouchY(backEvent);
        float prog = api.getProgress(backEvent);
        int edge = api.getSwipeEdge(backEvent);
        this.touchX = x;
        this.touchY = y;
        this.progress = prog;
        this.swipeEdge = edge;
    }

    public String toString() {
        float x = this.touchX;
        float y = this.touchY;
        float p = this.progress;
        int edge = this.swipeEdge;
        StringBuilder sb = new StringBuilder("BackEventCompat{touchX=");
        sb.append(x);
        sb.append(", touchY=");
        sb.append(y);
        sb.append(", progress=");
        sb.append(p);
        sb.append(", swipeEdge=");
        return CommonUtils2.appendIntChar(sb, edge, '}');
    }
}
