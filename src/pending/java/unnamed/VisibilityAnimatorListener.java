package unnamed;

public final class VisibilityAnimatorListener extends AnimatorListenerBase {
    public final ToolbarWrapper holder;
    public final byte visibility;
    public boolean cancelled;

    public VisibilityAnimatorListener(ToolbarWrapper toolbarWrapper, int i) {
        this.holder = toolbarWrapper;
        this.visibility = (byte) i;
        this.cancelled = false;
    }

    @Override
    public final void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationStart() {
        // Shown at start so a fade-in is visible.
        this.holder.toolbar.setVisibility(0);
    }

    @Override
    public final void onAnimationEnd() {
        // After a cancel the toolbar stays visible; the requested visibility is never applied.
        if (!this.cancelled) {
            this.holder.toolbar.setVisibility(this.visibility);
        }
    }
}
