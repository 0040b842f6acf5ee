package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.enzo.matisse.internal.ui.widget.MediaGrid;

/**
 * Holder of one media cell of MediaGridAdapter; the cell view is the MediaGrid itself.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final MediaGrid mediaGrid;

    public MediaViewHolder(View itemView) {
        super(itemView);
        this.mediaGrid = (MediaGrid) itemView;
    }
}
