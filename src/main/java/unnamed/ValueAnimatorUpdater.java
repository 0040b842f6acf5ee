/*
 * Forwards each animation frame to an AnimationTarget, writing the animated value into one of its
 * fields and then calling refresh so the new value is applied.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte id;
    public final AnimationTarget target;

    public ValueAnimatorUpdater(AnimationTarget animationTarget, byte b) {
        this.id = b;
        this.target = animationTarget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // An id of 0 expects Float values and writes progress; every other id expects Integer
        // values and writes alpha, so a mismatched animator fails the cast with
        // ClassCastException.
        switch (this.id) {
            case 0:
                this.target.progress = (Float) it.getAnimatedValue();
                this.target.refresh();
                break;
            default:
                this.target.alpha = (Integer) it.getAnimatedValue();
                this.target.refresh();
                break;
        }
    }
}
