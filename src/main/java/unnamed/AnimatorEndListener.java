/*
 * Passes the end of an animation on to the owner's onEnd function. The other three callbacks only
 * throw NullPointerException when the animation argument is null.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

public final class AnimatorEndListener implements Animator.AnimatorListener {

    public final AnimatorOwner owner;
    public final ValueAnimator animator;

    public AnimatorEndListener(AnimatorOwner owner, ValueAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animation.getClass();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.getClass();
        // Hands onEnd the ValueAnimator stored at construction, not the Animator the framework
        // passed in.
        this.owner.onEnd.invoke(this.animator);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        animation.getClass();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animation.getClass();
    }
}
