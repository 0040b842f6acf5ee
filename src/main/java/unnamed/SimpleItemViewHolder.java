package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansComment;

/**
 * Row of the share dialog's contact list (item_discover_comment_at): avatar and nickname of a
 * FansComment; the row is selected while the contact is picked, and a tap goes to the adapter's
 * onItemClickListener with the row position.
 */
public final class SimpleItemViewHolder extends BaseViewHolder {
    public final byte kind;

    public SimpleItemViewHolder(View view, byte kind) {
        super(view, 0);
        this.kind = kind;
    }

    @Override
    public void bind(Object item, RecyclerView.Adapter adapter) {
        FansComment comment = (FansComment) item;
        ImageView ivAvatar = itemView.findViewById(R.id.ivAvatar);
        TextView tvNickName = itemView.findViewById(R.id.tvNickName);
        ImageLoaders.getImageLoader(null).load(ivAvatar, comment.getAvatar(), new ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
        tvNickName.setText(comment.getNickname());
        itemView.setSelected(comment.getSelect());
        itemView.setOnClickListener(v -> {
            AdapterListener listener = adapter instanceof CommentAtAdapter ? ((CommentAtAdapter) adapter).onItemClickListener : null;
            int position = getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        });
    }
}
