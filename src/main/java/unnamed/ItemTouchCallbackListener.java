package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of an item's swipe and drag: selection, movement (with the moved view and the fraction),
 * movement back, the view being cleared, and a change of the holder's flags.
 */
public interface ItemTouchCallbackListener {
    void onSelected(RecyclerView.ViewHolder viewHolder, int actionState);

    void onMoved(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onMovedBack(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onClearView(RecyclerView.ViewHolder viewHolder, View view);

    void onFlagChanged(RecyclerView.ViewHolder viewHolder, int flag);
}
