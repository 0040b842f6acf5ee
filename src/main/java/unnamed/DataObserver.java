package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter data observer whose kind says what it updates. Kind 0: any change of the list of an
 * ExpandablePaperListView re-measures its open content after layout.
 */
public final class DataObserver extends RecyclerView.AdapterDataObserver {
    public final Object target;
    public final byte kind;

    public DataObserver(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    private void onDataChanged() {
        if (kind == 0) {
            ((ExpandablePaperListView) target).postContentHeightUpdate();
        }
    }

    @Override
    public final void onChanged() {
        onDataChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onDataChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onDataChanged();
    }
}
