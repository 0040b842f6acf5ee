/*
 * Locks the host TacNavigator's title tabs while an animation runs. onAnimationStart disables
 * every child of host.titleContainer; onAnimationEnd re-enables them and then calls host.selectTab
 * with the stored value. Cancel and repeat only null-check the animator, so a cancelled animation
 * unlocks the tabs through the onAnimationEnd call Android makes after onAnimationCancel.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public final class ChildEnableAnimatorListener implements Animator.AnimatorListener {

    public final TacNavigator host;

    /**
     * Passed to host.selectTab once the animation ends.
     */
    public final int targetVisibility;

    public ChildEnableAnimatorListener(TacNavigator host, int i) {
        this.host = host;
        this.targetVisibility = i;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        animator.getClass();
        TacNavigator host = this.host;
        ViewGroup viewGroup = host.titleContainer;
        // A null titleContainer gives zero iterations, so the tabs are left alone then.
        Integer count = viewGroup != null ? Integer.valueOf(viewGroup.getChildCount()) : null;
        for (int i = 0; i < (count != null ? count.intValue() : 0); i++) {
            ViewGroup viewGroup2 = host.titleContainer;
            View child = viewGroup2 != null ? viewGroup2.getChildAt(i) : null;
            if (child != null) {
                child.setEnabled(true);
            }
        }
        // Runs even when titleContainer is null.
        host.selectTab(this.targetVisibility);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        animator.getClass();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        animator.getClass();
        TacNavigator host = this.host;
        ViewGroup viewGroup = host.titleContainer;
        Integer count = viewGroup != null ? Integer.valueOf(viewGroup.getChildCount()) : null;
        for (int i = 0; i < (count != null ? count.intValue() : 0); i++) {
            ViewGroup viewGroup2 = host.titleContainer;
            View child = viewGroup2 != null ? viewGroup2.getChildAt(i) : null;
            if (child != null) {
                child.setEnabled(false);
            }
        }
    }
}
