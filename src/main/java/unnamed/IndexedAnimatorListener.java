/*
 * On each animation frame the animated float goes into slot index of the indicator's translateX or
 * translateY array, and then the indicator's refresh() is called.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Moves one square of a RectPulseIndicator: kind 0 sets its x, any other kind its y.
 */
public final class IndexedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RectPulseIndicator indicator;
    public final int index;
    public final byte kind;

    public IndexedAnimatorListener(RectPulseIndicator indicator, int index, byte kind) {
        this.indicator = indicator;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must animate floats, because an int animator would fail this cast.
        float value = (Float) valueAnimator.getAnimatedValue();
        if (this.kind == 0) {
            this.indicator.translateX[this.index] = value;
        } else {
            this.indicator.translateY[this.index] = value;
        }
        this.indicator.refresh();
    }
}
