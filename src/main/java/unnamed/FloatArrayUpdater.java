/*
 * Animator listener that writes each animated float into one slot of the target's xs array (type
 * 0) or ys array (other types), at a fixed index, then calls refresh.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatArrayUpdater implements ValueAnimator.AnimatorUpdateListener {
    // 0: updates xs, otherwise ys
    public final byte type;
    /**
     * Must be a valid index into the chosen array, or every update throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int index;
    public final CircleLoadingDrawable target;

    public FloatArrayUpdater(CircleLoadingDrawable circleLoadingDrawable, int i, byte type) {
        this.type = type;
        this.target = circleLoadingDrawable;
        this.index = i;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                // The Float cast needs a float-valued animator such as ValueAnimator.ofFloat; an
                // int animator throws ClassCastException.
                this.target.xs[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.target.refresh();
                return;
            default:
                this.target.ys[this.index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                this.target.refresh();
                return;
        }
    }
}
