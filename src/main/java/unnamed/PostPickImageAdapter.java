/*
 * Grid adapter for images picked for a post. An item flagged isAdd is the add tile; every other
 * item is a picked image. At most six cells are shown, each sized to itemWidth.
 * countAvailableImages reports how many non-add items the whole list holds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.PostImageBean;

import java.util.ArrayList;

public final class PostPickImageAdapter extends BaseLoadMoreAdapter {

	public AppApiRepository imageLoader;
	public int itemWidth;
	/** Taps on the add tile and on picked images (ItemClickHandler kinds 11 and 12) give their position. */
	public AdapterListener itemClickListener;

	/**
	 * Counts every item, not just the six displayed: [image, image, add] gives 2. A count that
	 * wraps below zero goes to the overflow error.
	 */
	public final int countAvailableImages() {
		ArrayList items = this.items;
		int availableImageCount = 0;
		if (!items.isEmpty()) {
			for (Object i : items) {
				int index2 = availableImageCount;
				if (((PostImageBean) i).isAdd()) {
				} else {
					availableImageCount = index2 + 1;
					if (availableImageCount < 0) {
						CollectionUtils.throwCountOverflow();
						throw null;
					}
				}
			}
		}
		ArrayList tags = LogTags.tags;
		LogUtils.logValue(availableImageCount, "availableImageCount: ", "PostPickImageAdapter");
		return availableImageCount;
	}

	@Override
	public final int getItemCount() {
		int size = items.size();
		int count;
		// Caps the count at 6, so items past the sixth stay in the list but are never bound.
		if (size > 6) {
			count = 6;
		} else {
			count = items.size();
        }
        return count;
    }

	@Override
	public final int getItemViewType(int position) {
		// 1 marks the add tile and 0 a picked image; createLoadStateViewHolder branches on these
		// same values.
		if (((PostImageBean) items.get(position)).isAdd()) {
			return 1;
		}
		return 0;
	}

	@Override
	public final void bindLoadStateViewHolder(BaseViewHolder holder, int position) {
		holder.getClass();
		holder.bind(items.get(position), this);
    }

	@Override
	public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
		View itemView = CommonUtils2.inflateViewChecked(parent, R.layout.item_add, parent, false);
		// The width is set before the holder is built, so every cell, add tile or image, has the
		// same itemWidth.
		itemView.getLayoutParams().width = itemWidth;
		PostImageViewHolder viewHolder;
		View view;
		// Both types inflate item_add and use its ivImage view; they differ only in the holder's
		// kind byte, 0 for the add tile and 1 for images. Any other type logs an error and returns
		// null.
		if (viewType != 0) {
			PostImageViewHolder viewHolder2;
			View view2;
			if (viewType != 1) {
				Logger2.error("Invalid view type");
				viewHolder2 = null;
			} else {
				viewHolder2 = new PostImageViewHolder(itemView, (byte) 0);
				view2 = itemView.findViewById(R.id.ivImage);
				view2.getClass();
				viewHolder2.imageView = (ImageView) view2;
			}
			return viewHolder2;
		} else {
			viewHolder = new PostImageViewHolder(itemView, (byte) 1);
			view = itemView.findViewById(R.id.ivImage);
			view.getClass();
			viewHolder.imageView = (ImageView) view;
		}
		return viewHolder;
	}

}
