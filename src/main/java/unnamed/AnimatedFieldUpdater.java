/*
 * Feeds a ValueAnimator's current float into one of three properties of a LoadingIndicatorDrawable
 * and then calls refresh on it, so one listener class serves three animations. The type byte picks
 * the property: 0 writes pulseScale, 1 writes innerScale, and any other value writes rotation.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedFieldUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final byte type;

    public final LoadingIndicatorDrawable drawable;

    public AnimatedFieldUpdater(LoadingIndicatorDrawable loadingIndicatorDrawable, byte b) {
        this.type = b;
        this.drawable = loadingIndicatorDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.type;
        LoadingIndicatorDrawable loadingIndicatorDrawable = this.drawable;
        switch (b) {
            case 0:
                // The cast requires the animator to produce Float values, as one built with
                // ofFloat does; an int animator would throw ClassCastException here.
                loadingIndicatorDrawable.pulseScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                loadingIndicatorDrawable.refresh();
                return;
            case 1:
                loadingIndicatorDrawable.innerScale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                loadingIndicatorDrawable.refresh();
                return;
            default:
                loadingIndicatorDrawable.rotation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                loadingIndicatorDrawable.refresh();
                return;
        }
    }
}
