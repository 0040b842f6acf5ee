/*
 * Smooth scroller for a RecyclerView. Once the target view is laid out, it scrolls to the
 * SnapHelper's snap position. It uses a slow per-pixel speed and a capped duration.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public final class LimitedSmoothScroller extends LinearSmoothScroller {
    public final SnapHelper snapHelper;

    public LimitedSmoothScroller(SnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action nVar) {
        SnapHelper snapHelper = this.snapHelper;
        int[] b = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
        int i = b[0];
        int i2 = b[1];
        int max = Math.max(Math.abs(i), Math.abs(i2));
        // Dividing by 0.3356 lengthens the linear time about threefold; with the 100 ms cap, the
        // longest snap is ceil(100 / 0.3356) = 298 ms.
        int ceil = (int) Math.ceil(calculateTimeForScrolling(max) / 0.3356d);
        if (ceil > 0) {
            nVar.update(i, i2, ceil, this.mDecelerateInterpolator);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Example: at 400 dpi this gives 0.25 ms per pixel, so a 200 px snap takes 50 ms before
        // the division above, and ceil(50 / 0.3356) = 149 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        return Math.min(100, super.calculateTimeForScrolling(i));
    }
}
