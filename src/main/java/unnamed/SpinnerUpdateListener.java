package unnamed;

import android.animation.ValueAnimator;

/**
 * Feeds SpinnerDrawable's animators: kind 0 the moving dot's x, kind 1 its alpha, kind 2 the first
 * arc's rotation and kind 3 the second arc's rotation.
 */
public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable spinner;
    public final byte kind;

    public SpinnerUpdateListener(SpinnerDrawable spinner, byte kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        SpinnerDrawable spinner = this.spinner;
        switch (this.kind) {
            case 0:
                spinner.centerX = (Float) valueAnimator.getAnimatedValue();
                break;
            case 1:
                spinner.alpha = (Integer) valueAnimator.getAnimatedValue();
                break;
            case 2:
                spinner.startAngle = (Float) valueAnimator.getAnimatedValue();
                break;
            default:
                spinner.sweepRotation = (Float) valueAnimator.getAnimatedValue();
                break;
        }
        spinner.refresh();
    }
}
