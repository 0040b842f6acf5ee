/*
 * Applies a target visibility to a view when its transition animation finishes, suppressing layout
 * of the view's parent in the meantime. Construction suppresses the parent's layout at once; the
 * end, cancel and pause paths release it, and resume suppresses it again. The view is made visible
 * when a reversed animation starts or a transition resumes, and gets the target visibility on end,
 * cancel or pause unless the animator was cancelled. onTransitionEnd only detaches the listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class TransitionVisibilityListener extends AnimatorListenerAdapter implements TransitionListener2 {
    /**
     * Set only by onAnimationCancel; once true, no later callback applies the target visibility.
     */
    public boolean canceled = false;
    public final boolean suppressEnabled;
    /**
     * Mirrors the last state passed to the parent, so suppressLayout skips calls that would not
     * change it.
     */
    public boolean layoutSuppressed;
    public final ViewGroup parent;
    public final View view;
    public final int visibility;

    public TransitionVisibilityListener(int i, View view) {
        this.view = view;
        this.visibility = i;
        // The parent is captured once, at construction; a view without a parent gives null, and
        // the layout and invalidate steps are then skipped.
        this.parent = (ViewGroup) view.getParent();
        this.suppressEnabled = true;
        suppressLayout(true);
    }

    public final void suppressLayout(boolean z) {
        // With no parent, layoutSuppressed stays false, so each later call checks again and does
        // nothing.
        if (this.suppressEnabled && this.layoutSuppressed != z) {
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                this.layoutSuppressed = z;
                viewGroup.suppressLayout(z);
            }
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        // A reverse end is ignored entirely, leaving visibility and layout suppression as they
        // were.
        if (z) {
            return;
        }
        // After a cancel, the end only releases layout suppression.
        if (!this.canceled) {
            this.view.setTransitionVisibility(this.visibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        suppressLayout(false);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean z) {
        if (z) {
            // A reversed animation starts by making the view visible (0 is View.VISIBLE) and
            // redrawing the parent.
            this.view.setTransitionVisibility(0);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        // Releases layout before applying the target visibility, which is skipped if the animator
        // was cancelled.
        suppressLayout(false);
        if (!this.canceled) {
            this.view.setTransitionVisibility(this.visibility);
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Only detaches this listener; no visibility or layout state changes here.
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        // Pausing releases suppression and applies the target visibility. Resuming suppresses
        // layout again and shows the view.
        suppressLayout(false);
        if (!this.canceled) {
            this.view.setTransitionVisibility(this.visibility);
        }
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        suppressLayout(true);
        if (!this.canceled) {
            this.view.setTransitionVisibility(0);
        }
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Same as the non-reverse path of the two-argument end: target visibility and a parent
        // redraw unless cancelled, then layout is released either way.
        if (!this.canceled) {
            this.view.setTransitionVisibility(this.visibility);
            ViewGroup viewGroup = this.parent;
            if (viewGroup != null) {
                viewGroup.invalidate();
            }
        }
        suppressLayout(false);
    }
}
