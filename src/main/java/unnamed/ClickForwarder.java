/*
 * Click listener that sends the holder's binding-adapter position, read at click time, to the
 * emptyViewHolderFactory of a DiscoverPostAdapter. For any other adapter type a click does
 * nothing.
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    /**
     * Both switch branches run the same code, so this value does not change what a click does.
     */
    public final byte type;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final FeedViewHolder holder;

    public ClickForwarder(androidx.recyclerview.widget.RecyclerView.Adapter adapter, FeedViewHolder holder, byte type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                if (adapter instanceof DiscoverPostAdapter) {
                    ((DiscoverPostAdapter) adapter).emptyViewHolderFactory.onItemClick(holder.getBindingAdapterPosition());
                }
                return;
            default:
                if (adapter instanceof DiscoverPostAdapter) {
                    ((DiscoverPostAdapter) adapter).emptyViewHolderFactory.onItemClick(holder.getBindingAdapterPosition());
                }
                return;
        }
    }
}
