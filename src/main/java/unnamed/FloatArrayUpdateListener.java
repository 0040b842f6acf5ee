/*
 * Animator update listener that writes each animated Float into one slot of a
 * CircleLoadingDrawable's coordinate arrays, xs for kind 0 and ys otherwise. It then calls refresh
 * so the drawable shows the new point. One instance serves one index on one axis.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatArrayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // 0: updates xs, otherwise ys
    public final byte kind;
    public final int index;
    public final CircleLoadingDrawable owner;

    public FloatArrayUpdateListener(CircleLoadingDrawable circleLoadingDrawable, int i, byte b) {
        this.kind = b;
        this.owner = circleLoadingDrawable;
        this.index = i;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.kind;
        int i = this.index;
        CircleLoadingDrawable circleLoadingDrawable = this.owner;
        switch (b) {
            case 0:
                // The animator must produce Float values; an int animator would make this cast
                // throw ClassCastException.
                circleLoadingDrawable.xs[i] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                circleLoadingDrawable.refresh();
                return;
            default:
                circleLoadingDrawable.ys[i] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                circleLoadingDrawable.refresh();
                return;
        }
    }
}
