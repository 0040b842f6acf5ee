/*
 * Animator update callback that copies the current animated value into one slot of an
 * IndicatorDrawable and refreshes it. Variant 0 writes a Float into scales, and any other variant
 * writes an Integer into alphas.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte variant;
    public final IndicatorDrawable drawable;
    public final int index;

    public ValueUpdateListener(IndicatorDrawable drawable, int index, byte classId) {
        this.variant = classId;
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte classId = this.variant;
        int index = this.index;
        IndicatorDrawable drawable = this.drawable;
        switch (classId) {
            case 0:
                // Needs a float-valued animator here and an int-valued one below; any other value
                // type throws ClassCastException.
                drawable.scales[index] = ((Float) animator.getAnimatedValue()).floatValue();
                drawable.refresh();
                return;
            default:
                drawable.alphas[index] = ((Integer) animator.getAnimatedValue()).intValue();
                drawable.refresh();
                return;
        }
    }
}
