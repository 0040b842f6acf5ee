/*
 * Drives a BackgroundView from a ValueAnimator: each frame passes the animated float together with
 * the fixed start and end values to backgroundView.j.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.github.iielse.imageviewer.widgets.BackgroundView;

public final class BackgroundAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final BackgroundView backgroundView;
    public final int startValue;
    public final int endValue;

    public BackgroundAnimListener(BackgroundView backgroundView, int startValue, int endValue) {
        this.backgroundView = backgroundView;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        Object animatedValue = anim.getAnimatedValue();
        // The animator must produce Float values; any other type throws ClassCastException here.
        float p = (Float) animatedValue;
        backgroundView.j(p, startValue, this.endValue);
    }
}
