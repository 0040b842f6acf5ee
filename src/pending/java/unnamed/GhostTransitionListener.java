/*
 * Transition listener with two roles, picked by constructor. The no-argument form (type 0) expects
 * the caller to set parent to a GhostOverlayView and target to its View. It hides and shows the
 * ghost on pause and resume, and at the end releases the ghost and clears the view's transform
 * tags. The two-argument form (type 1) removes the finished transition from the list an
 * ArrayMapCompat keeps for its scene root.
 */
package unnamed;

import android.view.View;

import com.renvenia.tac.R;

import java.util.ArrayList;

public final class GhostTransitionListener extends TransitionListenerBase {
    public final byte type;
    public Object parent;
    public Object target;

    public GhostTransitionListener() {
        this.type = 0;
    }

    public GhostTransitionListener(TransitionPreDrawListener transitionPreDrawListener, ArrayMapCompat arrayMap) {
        this.type = 1;
        this.parent = transitionPreDrawListener;
        this.target = arrayMap;
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        switch (this.type) {
            case 0:
                transition.removeListener(this);
                View view = (View) this.target;
                GhostOverlayView ghostView = (GhostOverlayView) view.getTag(R.id.ghost_view);
                // drawDepth counts the users of a shared ghost. Example: at 2 the decrement leaves
                // 1 and the ghost stays; at 1 it reaches 0 and the ghost is removed from its
                // container.
                if (ghostView != null && --ghostView.drawDepth <= 0) {
                    ((GhostViewContainer) ghostView.getParent()).removeView(ghostView);
                }
                view.setTag(R.id.transition_transform, null);
                view.setTag(R.id.parent_matrix, null);
                return;
            default:
                ((ArrayList) ((ArrayMapCompat) this.target).get(((TransitionPreDrawListener) this.parent).sceneRoot)).remove(transition);
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void onTransitionResume() {
        switch (this.type) {
            case 0:
                ((GhostOverlayView) this.parent).setVisibility(0);
                return;
            default:
                return;
        }
    }

    @Override
    public void onTransitionPause() {
        switch (this.type) {
            case 0:
                ((GhostOverlayView) this.parent).setVisibility(4);
                return;
            default:
                return;
        }
    }
}
