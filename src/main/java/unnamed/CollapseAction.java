/*
 * Wraps ExpandablePaperListView.applyExpandedState, with a stored view and animate flag, as a
 * Function0 so it can be run later, for example by CollapseRunnable.
 */
package unnamed;

/**
 * Collapses an ExpandablePaperListView, animated when animate is true
 * (ExpandablePaperListView.applyExpandedState).
 */
public final class CollapseAction implements kotlin.jvm.functions.Function0 {
    public final ExpandablePaperListView view;
    public final boolean animate;

    public CollapseAction(ExpandablePaperListView view, boolean animate) {
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final Object invoke() {
        return ExpandablePaperListView.applyExpandedState(view, animate);
    }
}
