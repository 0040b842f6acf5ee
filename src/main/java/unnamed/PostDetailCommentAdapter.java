/*
 * Load-more adapter for sub-comments on a post detail screen. Each row inflates the sub-comment
 * layout into a CommentViewHolder and binds one PostComment. A partial update arrives as a payload
 * holding a like flag and a count, and only the like icon and count text are refreshed instead of
 * the whole row.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.PostComment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PostDetailCommentAdapter extends BaseLoadMoreAdapter {

	public int commentCount;
	public ClickListener2 dislikeListener;
	public ClickListener2 likeListener;
	public int replyCount;
	public ClickListener2 replyListener;

	@Override
	public final void bindLoadStateViewHolder(BaseViewHolder holder, int position) {
		holder.getClass();
		// Holders of any other type are left unbound.
		if (holder instanceof CommentViewHolder) {
			((CommentViewHolder) holder).bindComment((PostComment) items.get(position), this);
        }
    }

	@Override
	public final void bindDataViewHolderWithPayloads(BaseViewHolder holder, int position, List payloads) {
		holder.getClass();
		payloads.getClass();
		// Only the first payload is read. It must be a List whose element 0 is a Boolean and
		// element 1 an Integer: [true, 12] sets the like icon and shows 12 formatted by
		// AppCommonUtils.
		if (!payloads.isEmpty()) {
			try {
				if (holder instanceof CommentViewHolder) {
					Object payload = payloads.get(0);
					payload.getClass();
					List payloadValues = (List) payload;
					Object obj = payloadValues.get(0);
					obj.getClass();
					boolean like = (Boolean) obj;
					obj = payloadValues.get(1);
					obj.getClass();
					int count = (Integer) obj;
					CommentViewHolder viewHolder = (CommentViewHolder) holder;
					ImageView iconView = viewHolder.likeIconView;
					if (like) {
						iconView.setImageResource(R.mipmap.icon_post_detail_like);
                    } else {
                        iconView.setImageResource(R.mipmap.icon_post_detail_dislike);
                    }
                    viewHolder.likeCountView.setText(AppCommonUtils.formatCount(count));
                }
                // Returns here even when the holder isn't a CommentViewHolder, so a non-empty
                // payload never reaches the base class's full bind.
                return;
			} catch (Exception e) {
				ArrayList tags = LogTags.tags;
				Logger3.logException("PostDetailCommentsAdapter", e);
				return;
        	}
        }
        // Empty payloads mean a full rebind, handled by the base class.
        super.bindDataViewHolderWithPayloads(holder, position, payloads);
    }

	@Override
	public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int viewType) {
		View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_post_detail_sub_comment, parent, false);
		return new CommentViewHolder(Objects.requireNonNull(view));
	}

}
