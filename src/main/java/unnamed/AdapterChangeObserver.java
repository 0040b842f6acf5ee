/*
 * Each of the six data callbacks drops its positions and counts and makes one populateTabs call.
 * Inserting a single item at position 3 therefore rebuilds every tab, just as a full onChanged
 * does.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rebuilds the mediator's tabs on every change of the pager's adapter data.
 */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final TabMediator mediator;
    public final byte kind;

    public AdapterChangeObserver(TabMediator mediator, byte kind) {
        this.mediator = mediator;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    /**
     * This overload has its own override instead of the base class's, so a change with a payload
     * still leads to exactly one populateTabs call.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mediator.populateTabs();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mediator.populateTabs();
    }
}
