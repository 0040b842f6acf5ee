/*
 * Click listener that reports a ChoiceViewHolder's adapter position to the ChoiceAdapter's item
 * click listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemClickListener implements View.OnClickListener {
    public final byte type;
    public final RecyclerView.Adapter adapter;
    public final ChoiceViewHolder viewHolder;

    public RecyclerItemClickListener(RecyclerView.Adapter adapter, ChoiceViewHolder viewHolder, byte type) {
        this.type = type;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        // getBindingAdapterPosition returns NO_POSITION (-1) when the holder is not bound, and
        // that value is passed on unchanged.
        RecyclerView.ViewHolder holder = this.viewHolder;
        RecyclerView.Adapter adapter = this.adapter;
        switch (type) {
            // Type 0 casts unconditionally, so it expects the adapter to be a ChoiceAdapter; other
            // types check first and ignore clicks from any other adapter.
            case 0:
                ((ChoiceAdapter) adapter).onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
                return;
            default:
                if (adapter instanceof ChoiceAdapter) {
                    ((ChoiceAdapter) adapter).onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
                }
                return;
        }
    }
}
