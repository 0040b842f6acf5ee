/*
 * Pre-draw listener that runs one of two actions chosen by kind: kind 0 hands the pass to
 * CoordinatorLayout's own pre-draw handling, and any other kind treats the target as a GhostView
 * and finishes its pending view transition. Both branches return true, so drawing always proceeds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;

public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
    public final byte kind;
    public final ViewGroup target;

    public PreDrawAction(ViewGroup viewGroup, byte b) {
        this.kind = b;
        this.target = viewGroup;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                CoordinatorLayoutAccess.onPreDraw((CoordinatorLayout) this.target);
                return true;
            default:
                GhostView ghostView = (GhostView) this.target;
                ghostView.postInvalidateOnAnimation();
                ViewGroup viewGroup = ghostView.parentGroup;
                // The transition is ended at most once: both references are cleared afterwards, so
                // later passes only invalidate the ghost.
                if (viewGroup != null) {
                    View ghostTarget = ghostView.ghostTarget;
                    if (ghostTarget != null) {
                        viewGroup.endViewTransition(ghostTarget);
                        ghostView.parentGroup.postInvalidateOnAnimation();
                        ghostView.parentGroup = null;
                        ghostView.ghostTarget = null;
                    }
                }
                return true;
        }
    }
}
