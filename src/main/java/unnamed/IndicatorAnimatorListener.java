/*
 * Each animation frame writes the animator's float into one RectPulseIndicator field and refreshes
 * it, so two listeners of different kinds can drive scale and rotation separately.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Scales (kind 0) or rotates (any other kind) both squares of a RectPulseIndicator.
 */
public final class IndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final RectPulseIndicator indicator;
    public final byte kind;

    public IndicatorAnimatorListener(RectPulseIndicator indicator, byte kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float animator; an int one throws ClassCastException.
        float value = (Float) valueAnimator.getAnimatedValue();
        if (this.kind == 0) {
            this.indicator.scaleFactor = value;
        } else {
            this.indicator.rotateAngle = value;
        }
        this.indicator.refresh();
    }
}
