/*
 * Writes each animation frame's value into one slot of an IndicatorDrawable and repaints it. Mode
 * 0 stores a Float into scales[index], and any other mode stores an Integer into alphas[index].
 * The animator must therefore produce values of the matching type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ArrayAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final IndicatorDrawable target;
    public final int index;

    public ArrayAnimatorListener(IndicatorDrawable indicatorDrawable, int i, byte mode) {
        this.mode = mode;
        this.target = indicatorDrawable;
        this.index = i;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte mode = this.mode;
        int index = this.index;
        IndicatorDrawable indicatorDrawable = this.target;
        switch (mode) {
            case 0:
                float[] fArr = indicatorDrawable.scales;
                fArr[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                indicatorDrawable.refresh();
                break;
            default:
                int[] iArr = indicatorDrawable.alphas;
                iArr[index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                indicatorDrawable.refresh();
                break;
        }
    }
}
