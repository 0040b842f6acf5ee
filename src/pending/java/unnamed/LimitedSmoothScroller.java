package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class LimitedSmoothScroller extends SmoothScrollerBase {
    public final SnapHelperBase snapHelper;

    public LimitedSmoothScroller(SnapHelperBase snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    public final void onTargetFound(View view, androidx.recyclerview.widget.n nVar) {
        SnapHelperBase snapHelper = this.snapHelper;
        int[] b = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), view);
        int i = b[0];
        int i2 = b[1];
        int max = Math.max(Math.abs(i), Math.abs(i2));
        // Stretches the capped time: at the 100 ms cap the duration is ceil(100 / 0.3356) = 298
        // ms.
        int ceil = (int) Math.ceil(calculateTimeForScrolling(max) / 0.3356d);
        // A zero duration leaves nVar unchanged.
        if (ceil > 0) {
            nVar.a = i;
            nVar.b = i2;
            nVar.c = ceil;
            nVar.e = this.decelerateInterpolator;
            nVar.f = true;
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel; at 400 dpi this is 0.25 ms.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        return Math.min(100, super.calculateTimeForScrolling(i));
    }
}
