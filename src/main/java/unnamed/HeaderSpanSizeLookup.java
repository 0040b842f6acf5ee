/*
 * Grid span rule that gives the load-state row and the load-more footer the whole row, leaving
 * every other position to the wrapped lookup.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseLoadMoreAdapter adapter;
    public final GridLayoutManager layoutManager;
    public final GridLayoutManager.SpanSizeLookup delegate;

    public HeaderSpanSizeLookup(BaseLoadMoreAdapter adapter, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup delegate) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.delegate = delegate;
    }

    @Override public int getSpanSize(int position) {
        BaseLoadMoreAdapter adapter = this.adapter;
        // While a load state is shown, every position takes the full span count.
        if (adapter.isLoadStateShown()) {
            return layoutManager.getSpanCount();
        }
        ArrayList items = adapter.items;
        // The footer sits just after the last item, e.g. with 10 items and more to load, position
        // 10 spans all columns (3 of 3 on a three-column grid).
        boolean isLastPosition = adapter.hasMore
                && !adapter.isLoadStateShown()
                && !items.isEmpty()
                && position == items.size();

        if (isLastPosition) {
            return layoutManager.getSpanCount();
        }
        return delegate.getSpanSize(position);
    }
}
