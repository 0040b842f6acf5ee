package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

import java.util.Objects;

public final class CommentAtAdapter extends BaseLoadMoreAdapter {
    @Override
    public final void bindLoadStateViewHolder(BaseViewHolder holder, int i) {
        holder.bind(this.items.get(i), this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindLoadStateViewHolder((BaseViewHolder) viewHolder, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int i) {
        // Every view type gets the same layout; the viewType argument is ignored.
        View inflate = ViewInflater.inflate(parent, R.layout.item_discover_comment_at, parent, false);
        // Fails at once with a NullPointerException if inflation returns null.
        Objects.requireNonNull(inflate);
        return new SimpleItemViewHolder(inflate, (byte) 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createLoadStateViewHolder(parent, i);
    }
}
