/*
 * Callbacks for an image viewer list: one for an action on a photo together with its holder, and
 * one when a holder is bound to a position.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {
    void onAction(int i, ImageViewerPhoto imageViewerPhoto, RecyclerView.ViewHolder viewHolder);

    void onItemBound(RecyclerView.ViewHolder viewHolder, int i);
}
