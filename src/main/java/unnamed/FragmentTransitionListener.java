/*
 * A transition listener that, when the transition starts, passes each non-null transition object
 * and its target list to replaceTargets with a null replacement list, and removes itself from the
 * transition when it ends.
 */
package unnamed;

import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import java.util.ArrayList;

public final class FragmentTransitionListener extends TransitionListenerAdapter {
    public final FragmentTransitionSupport manager;
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object endTarget;
    public final ArrayList endTargets;

    public FragmentTransitionListener(FragmentTransitionSupport manager, Object startTarget, ArrayList startTargets, Object endTarget, ArrayList endTargets) {
        this.manager = manager;
        this.startTarget = startTarget;
        this.startTargets = startTargets;
        this.endTarget = endTarget;
        this.endTargets = endTargets;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Either transition object may be absent, and a null one is skipped along with its list.
        if (this.startTarget != null) {
            this.manager.replaceTargets(this.startTarget, this.startTargets, null);
        }
        if (this.endTarget != null) {
            this.manager.replaceTargets(this.endTarget, this.endTargets, null);
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Once removed, this listener gets no further callbacks from this transition.
        transition.removeListener(this);
    }
}
