package unnamed;

import java.util.ArrayList;

/**
 * Swaps the transition targets when a transition starts and detaches itself when it ends.
 */
public final class FragmentTransitionListener extends TransitionListenerBase {
    public final TransitionHelper manager;
    public final Object startTarget;
    public final ArrayList startTargets;
    public final Object endTarget;
    public final ArrayList endTargets;

    public FragmentTransitionListener(TransitionHelper manager, Object startTarget, ArrayList startTargets, Object endTarget, ArrayList endTargets) {
        this.manager = manager;
        this.startTarget = startTarget;
        this.startTargets = startTargets;
        this.endTarget = endTarget;
        this.endTargets = endTargets;
    }

    @Override
    public final void onTransitionStart(Transition2 transition) {
        // Start targets are set before end targets. A null target skips its own pair.
        if (this.startTarget != null) {
            this.manager.setTargets(this.startTarget, this.startTargets, null);
        }
        if (this.endTarget != null) {
            this.manager.setTargets(this.endTarget, this.endTargets, null);
        }
    }

    @Override
    public final void onTransitionEnd(Transition2 transition) {
        // Removed here so that it serves one transition only.
        transition.removeListener(this);
    }
}
