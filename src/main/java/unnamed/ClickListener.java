package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.renvenia.tac.model.bean.post.CommentImg;
import com.renvenia.tac.model.bean.post.PostComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Item clicks of small lists, by kind. 14: a picture of a comment's image grid (first is the
 * CommentViewHolder, second the PostComment): the comment's pictures open full screen at the
 * tapped one.
 */
public final class ClickListener implements AdapterListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onItemClick(int position) {
        switch (this.kind) {
            case 14: {
                CommentViewHolder holder = (CommentViewHolder) this.first;
                PostComment comment = (PostComment) this.second;
                List<String> urls = new ArrayList<>();
                for (CommentImg img : comment.getImgs()) {
                    urls.add(img.getUrl());
                }
                // The viewer needs the hosting activity; a row outside a FragmentActivity opens
                // nothing.
                Context context = holder.itemView.getContext();
                while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof FragmentActivity) {
                    ImageViewerHelper.openImageViewer((FragmentActivity) context, urls, position);
                }
                return;
            }
            default:
                return;
        }
    }
}
