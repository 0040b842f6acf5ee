package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a DelegatingTouchCallback passes an item's swipe and drag on to.
 */
public interface TouchCallbackDelegate {
    void onSelected(RecyclerView.ViewHolder viewHolder, int actionState);

    void onMoved(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onMovedBack(RecyclerView.ViewHolder viewHolder, View view, float fraction);

    void onClearView(RecyclerView.ViewHolder viewHolder, View view);
}
