/*
 * Animation update listener that copies each frame's animated Float into one slot of a
 * CircleLoadingDrawable's xs or ys array and then calls refresh on that drawable.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatArrayUpdater2 implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final CircleLoadingDrawable holder;
    public final int index;

    public FloatArrayUpdater2(CircleLoadingDrawable floatArrayHolder, int i2, byte b) {
        this.mode = b;
        this.holder = floatArrayHolder;
        this.index = i2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CircleLoadingDrawable floatArrayHolder = this.holder;
        // Mode 0 writes xs, and every other mode writes ys, both at the fixed index.
        switch (this.mode) {
            case 0:
                floatArrayHolder.xs[this.index] = (Float) valueAnimator.getAnimatedValue();
                floatArrayHolder.refresh();
                return;
            default:
                floatArrayHolder.ys[this.index] = (Float) valueAnimator.getAnimatedValue();
                floatArrayHolder.refresh();
                return;
        }
    }
}
