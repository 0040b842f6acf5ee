package unnamed;

import android.view.View;

/**
 * Row click that reports the position fixed at bind time. Kind 3: a SearchResultAdapter row; the
 * position goes to the adapter's item listener (emptyViewHolderFactory).
 */
public final class PositionClickListener implements View.OnClickListener {
    public final byte kind;
    public final int position;
    public final Object target;

    public PositionClickListener(byte kind, int position, Object target) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        BaseLoadMoreAdapter adapter = (BaseLoadMoreAdapter) this.target;
        adapter.emptyViewHolderFactory.onItemClick(this.position);
    }
}
