/*
 * RecyclerView holder that only wraps an item view, with no extra state or binding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
	public PlainViewHolder(View itemView) {
		super(itemView);
	}
}
