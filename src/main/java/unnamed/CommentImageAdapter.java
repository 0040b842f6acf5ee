/*
 * Adapter for a row of comment images. Every item view is inflated from one layout and given a
 * fixed width so that a set number fit across the screen, and the view type decides which holder
 * binds it. Binding hands each item and the adapter to the holder's bind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

public final class CommentImageAdapter extends BaseLoadMoreAdapter {

    /** A comment's pictures (CommentImg, type 1) take CommentImageViewHolder; picked ones (PostImageBean) SchoolViewHolder. */
    @Override
    public int getExtraItemViewType(int position) {
        return items.get(position) instanceof com.renvenia.tac.model.bean.post.CommentImg ? 1 : 0;
    }

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i), this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder qVar, int i) {
        this.bindLoadStateViewHolder(qVar, i);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return this.createLoadStateViewHolder(viewGroup, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_discover_comment_image, viewGroup, false);

        // The start padding is the value applyDimensionOffset gives for 12, truncated to int,
        // times 7; if that value were 36, the padding would be 252.
        int leftPadding = (int) CommonUtils.applyDimensionOffset(12.0F, 0.5F, 1);
        leftPadding *= 7;
        Context context = viewGroup.getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        // 6.5 items fit across the screen
        int width = (int) ((screenWidth - leftPadding) / 6.5f);

        // Width example: a 1080-pixel screen with 252 padding gives (1080 - 252) / 6.5 = 127.38,
        // cast to 127. The -2 is WRAP_CONTENT, so the height follows the content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, -2));

        // Any view type other than 1, including 0, gets a SchoolViewHolder.
        return i == 1 ? new CommentImageViewHolder(itemView) : new SchoolViewHolder(itemView, (byte) 0);
    }
}
