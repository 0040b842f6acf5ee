package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes one animated value of an AnimatedDotsIndicator into its dotScales array and redraws.
 * Kind 0 stores an Integer alpha into an int[]; the other kinds store a Float scale or position
 * into a float[].
 */
public final class DotAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDotsIndicator indicator;
    public final int index;
    public final byte kind;

    public DotAnimationListener(AnimatedDotsIndicator indicator, int index, byte kind) {
        this.indicator = indicator;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.kind == 0) {
            ((int[]) this.indicator.dotScales)[this.index] = (Integer) valueAnimator.getAnimatedValue();
        } else {
            ((float[]) this.indicator.dotScales)[this.index] = (Float) valueAnimator.getAnimatedValue();
        }
        this.indicator.refresh();
    }
}
