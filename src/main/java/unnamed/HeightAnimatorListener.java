package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Listener of an ExpandablePaperListView height animation: when it ends the view is no longer
 * animating and the end action (which sets the expanded flag) runs; a cancelled animation only
 * clears the animating flag, since a new one takes over.
 */
public final class HeightAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandablePaperListView view;
    public final Function0 endAction;
    public final byte kind;
    public boolean cancelled;

    public HeightAnimatorListener(ExpandablePaperListView view, Function0 endAction, byte kind) {
        this.view = view;
        this.endAction = endAction;
        this.kind = kind;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
        view.animating = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animating = false;
        if (view.expandAnimator == animation) {
            view.expandAnimator = null;
        }
        if (!cancelled) {
            endAction.invoke();
        }
    }
}
