package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row taps of MultiTypeViewHolder lists (kinds 0, 3, 4 and 5: parents, a child's papers, the
 * diagnostic papers and the paper rows) and of SchoolViewHolder school rows (kind 20). The
 * holder's position goes to the adapter's item listener; a tap without a position, or from an adapter without that listener, is ignored.
 */
public final class AdapterRowClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final BaseViewHolder holder;
    public final byte kind;

    public AdapterRowClickListener(RecyclerView.Adapter adapter, BaseViewHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(this.adapter instanceof BaseLoadMoreAdapter)) {
            return;
        }
        BaseLoadMoreAdapter loadMoreAdapter = (BaseLoadMoreAdapter) this.adapter;
        int position = this.holder.getBindingAdapterPosition();
        if (position >= 0 && position < loadMoreAdapter.items.size()) {
            loadMoreAdapter.emptyViewHolderFactory.onItemClick(position);
        }
    }
}
