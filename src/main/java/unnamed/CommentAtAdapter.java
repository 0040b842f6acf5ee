/*
 * Recycler adapter that inflates item_discover_comment_at rows and lets each holder bind its own
 * item. The standard create and bind callbacks delegate to the load-state variants, so both paths
 * share one implementation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

import java.util.Objects;

public final class CommentAtAdapter extends BaseLoadMoreAdapter {
    /** Taps on a contact row (ShareAlertDialogFragment sets a ShareCommentListener). */
    public AdapterListener onItemClickListener;

    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        // The adapter itself is passed along with the item, so the holder can reach it while
        // binding.
        holder.bind(this.items.get(i), this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        bindLoadStateViewHolder(viewHolder, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int i) {
        View inflate = CommonUtils2.inflateView(parent, R.layout.item_discover_comment_at, parent, false);
        // Fails fast with a NullPointerException if inflation returns null.
        Objects.requireNonNull(inflate);
        return new SimpleItemViewHolder(inflate, (byte) 0);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createLoadStateViewHolder(parent, i);
    }
}
