package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose items report long clicks by position to itemLongClickListener.
 */
public abstract class ClickableHolder extends RecyclerView.Adapter {
    public OnItemLongClickListener itemLongClickListener;

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }
}
