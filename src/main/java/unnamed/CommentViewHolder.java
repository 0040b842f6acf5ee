/*
 * Binds one PostComment to a reused comment row: nickname, like icon and formatted like count,
 * avatar, reply text, relative time and a four-column grid of attached images. The constructor
 * looks up the child views once and attaches the grid to its own CommentImageAdapter. bind casts
 * the item and hands it to bindComment, which fills every view and then installs the click,
 * long-click and scale-click listeners again with the current comment and owning adapter, so a
 * recycled holder does not act on a comment it showed before.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.post.CommentImg;
import com.renvenia.tac.model.bean.post.CommentUser;
import com.renvenia.tac.model.bean.post.PostComment;
import com.renvenia.tac.widget.reply.ReplyRichTextView;

import java.util.List;

public final class CommentViewHolder extends BaseViewHolder {
    public final TextView nicknameView;
    public final ImageView avatarView;
    public final ImageView likeIconView;
    public final TextView likeCountView;
    public final RecyclerView imagesView;
    /**
     * Created per holder and attached in the constructor, so each row's image grid keeps its own
     * list of items.
     */
    public final CommentImageAdapter imageAdapter;
    public final ReplyRichTextView replyView;
    public final TextView timeView;

    public CommentViewHolder(View itemView) {
        super(itemView);
        this.nicknameView = (TextView) itemView.findViewById(R.id.tvNickname);
        this.avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
        this.likeIconView = (ImageView) itemView.findViewById(R.id.ivCommentLike);
        this.likeCountView = (TextView) itemView.findViewById(R.id.tvCommentLikeNum);
        this.imagesView = (RecyclerView) itemView.findViewById(R.id.rvImages);
        this.imageAdapter = new CommentImageAdapter();
        this.replyView = (ReplyRichTextView) itemView.findViewById(R.id.tvReply);
        this.timeView = (TextView) itemView.findViewById(R.id.tvTime);
        // Four images fit in each grid row, so a comment with 6 images shows a row of 4 and a row
        // of 2.
        imagesView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        imagesView.setAdapter(imageAdapter);
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter owner) {
        // An item that is not a PostComment fails here with ClassCastException.
        bindComment((PostComment) obj, owner);
    }

    public final void bindComment(PostComment comment, androidx.recyclerview.widget.RecyclerView.Adapter owner) {
        List imgs = comment.getImgs();
        // An empty list hides the grid with GONE, so it takes no layout space.
        if (imgs.isEmpty()) {
            imagesView.setVisibility(View.GONE);
        } else {
            imagesView.setVisibility(View.VISIBLE);
            List<CommentImg> imgs2 = comment.getImgs();
            BaseLoadMoreAdapter adapter = this.imageAdapter;
            adapter.setItems(imgs2);
            // Replaced on every bind, so the factory refers to this comment and not to one bound
            // earlier.
            adapter.emptyViewHolderFactory = new ClickListener(this, comment, (byte) 14);
        }

        CommentUser user = comment.getUser();
        // A missing user gives null text, which TextView shows as empty.
        String nickname = user != null ? user.getNickname() : null;
        nicknameView.setText(nickname);

        if (comment.getUser_like_status()) {
            likeIconView.setImageResource(R.mipmap.icon_post_detail_like);
        } else {
            likeIconView.setImageResource(R.mipmap.icon_post_detail_dislike);
        }

        String displayStr = AppCommonUtils.formatCount(comment.getLikes());
        likeCountView.setText(displayStr);

        CommentUser user2 = comment.getUser();
        String avatar = user2 != null ? user2.getAvatar() : null;
        ImageView container = avatarView;
        Integer placeholder = R.mipmap.icon_placeholder_small;
        // getClass throws NullPointerException here if avatarView is null, before any load starts.
        container.getClass();
        // The small placeholder is set in the options; a null avatar string is passed to the
        // loader as it is.
        ImageLoadOptions imageOptions = new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
        BaseImageLoader imageLoader = ImageLoaders.getImageLoader(null);
        imageLoader.load(container, avatar, imageOptions);

        replyView.setReplyContent(comment);

        String timeStr = AppCommonUtils.formatRelativeTime(comment.getCreate_time());
        timeView.setText(timeStr);

        likeIconView.getClass();
        // The like icon and the avatar get scale-click listeners with factors 0.8 and 0.92, while
        // the whole row gets plain click and long-click listeners.
        AppCommonUtils.setScaleClickListener(likeIconView, 0.8f, new ClickActionListener(owner, comment, this, (byte) 11));
        this.itemView.setOnClickListener(new CommentRowClickListener(owner, comment, (byte) 1));
        this.itemView.setOnLongClickListener(new LongClickHandler(owner, this, comment, (byte) 1));
        AppCommonUtils.setScaleClickListener(container, 0.92f, new ItemClickHandler(this, comment, (byte) 10));
    }
}
