/*
 * Copies each frame of a ValueAnimator into a PulseCircleDrawable and then calls refresh(): kind 0
 * stores the animated value as the Float scale, and any other kind stores it as the Integer alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final PulseCircleDrawable receiver;

    public AnimatedValueListener(PulseCircleDrawable pulseCircleDrawable, byte b) {
        this.kind = b;
        this.receiver = pulseCircleDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                PulseCircleDrawable pulseCircleDrawable = this.receiver;
                // The cast has to match the animator's value type; a float animator behind a kind
                // 1 listener throws ClassCastException at the alpha cast.
                pulseCircleDrawable.scale = (Float) valueAnimator.getAnimatedValue();
                pulseCircleDrawable.refresh();
                return;
            default:
                PulseCircleDrawable pulseCircleDrawable2 = this.receiver;
                pulseCircleDrawable2.alpha = (Integer) valueAnimator.getAnimatedValue();
                pulseCircleDrawable2.refresh();
                return;
        }
    }
}
