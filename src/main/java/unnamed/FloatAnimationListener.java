package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final CircularLoadingIndicator owner;

    public FloatAnimationListener(CircularLoadingIndicator view, byte mode) {
        this.mode = mode;
        owner = view;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Mode 0 drives scale and any other mode drives rotation. Both redraw each frame. Animated
        // values must be Float, or the cast throws.
        switch (mode) {
            case 0:
                owner.scale = (Float) animator.getAnimatedValue();
                owner.invalidateView();
                break;
            default:
                owner.rotation = (Float) animator.getAnimatedValue();
                owner.invalidateView();
                break;
        }
    }
}
