package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.model.bean.post.PostComment;

import kotlin.jvm.functions.Function2;

/**
 * Tap on a comment row (CommentViewHolder, kind 1): under a CommentAdapter the comment and its
 * position go to onCommentClick; other lists take no row tap.
 */
public final class CommentRowClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final PostComment comment;
    public final byte kind;

    public CommentRowClickListener(RecyclerView.Adapter owner, PostComment comment, byte kind) {
        this.owner = owner;
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!(this.owner instanceof CommentAdapter)) {
            return;
        }
        CommentAdapter adapter = (CommentAdapter) this.owner;
        int position = adapter.getItems().indexOf(this.comment);
        Function2 onCommentClick = adapter.getOnCommentClick();
        if (position >= 0 && onCommentClick != null) {
            onCommentClick.invoke(this.comment, position);
        }
    }
}
