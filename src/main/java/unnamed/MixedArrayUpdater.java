/*
 * Animator listener that writes each animated value into one slot of the target: a float into
 * scales for type 0, or an int into alphas for other types, then calls refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class MixedArrayUpdater implements ValueAnimator.AnimatorUpdateListener {
    // 0: updates scales, otherwise alphas
    public final byte type;
    public final int index;
    /**
     * The index must be valid for whichever array the type selects.
     */
    public final IndicatorDrawable target;

    public MixedArrayUpdater(IndicatorDrawable indicatorDrawable, int i, byte type) {
        this.type = type;
        this.target = indicatorDrawable;
        this.index = i;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                this.target.scales[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.target.refresh();
                return;
            default:
                // This branch casts to Integer, so it needs an int animator such as
                // ValueAnimator.ofInt, while the scale branch needs a float animator; the wrong
                // kind throws ClassCastException.
                this.target.alphas[this.index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                this.target.refresh();
                return;
        }
    }
}
