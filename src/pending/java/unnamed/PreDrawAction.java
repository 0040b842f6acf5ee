package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * kind picks the cast. A target of the wrong type throws ClassCastException.
 */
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
                ((CoordinatorLayout) this.target).o(0);
                // Returning true lets the draw go ahead.
                return true;
            default:
                GhostPortView ghostView = (GhostPortView) this.target;
                ghostView.postInvalidateOnAnimation();
                // Ends the pending view transition once, then clears both fields so later passes
                // only invalidate.
                ViewGroup viewGroup = ghostView.parentGroup;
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
