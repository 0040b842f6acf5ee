/*
 * ViewHolder that adds nothing to RecyclerView.ViewHolder beyond a VIEW_TYPE constant of zero.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
	public static final int VIEW_TYPE = 0;
	public PlaceholderViewHolder(View view) {
        super(view);
    }
}
