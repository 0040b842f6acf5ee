package unnamed;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * AVLoadingIndicatorView types 18 and 19: the five bars of AnimatedDotsIndicator type 2, pulsing
 * out from the middle bar. Variant 0 is the calm pulse, variant 1 the rapid one.
 */
public final class Style18Indicator extends AnimatedDotsIndicator {
    public final byte variant;

    public Style18Indicator(byte variant) {
        super();
        this.variant = variant;
    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // The middle bar leads and the outer bars follow. The rapid variant squashes further, to
        // 0.3, in a shorter 900 ms cycle.
        long[] delays = variant == 0 ? new long[]{500L, 250L, 0L, 250L, 500L} : new long[]{400L, 200L, 0L, 200L, 400L};
        float low = variant == 0 ? 0.4f : 0.3f;
        long duration = variant == 0 ? 1000L : 900L;
        for (int i = 0; i < 5; i++) {
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, low, 1.0f);
            animator.setDuration(duration);
            animator.setRepeatCount(-1);
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(new DotAnimationListener(this, i, (byte) 3));
            animator.start();
            animators.add(animator);
        }
        return animators;
    }
}
