/*
 * Binds search result rows: each row inflates item_search, and each bound row gets a click
 * listener tied to its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

public final class SearchResultAdapter extends BaseLoadMoreAdapter {
    public TaggedWrapper wrapper;
    /** Set by AddFriendActivity for clicks inside a result row. */
    public android.view.View.OnClickListener itemClickListener;

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int itemIndex) {
        holder.bind(this.items.get(itemIndex), this);
        // The position is captured when the row is bound, so the listener reports the index as of
        // that bind.
        holder.itemView.setOnClickListener(new PositionClickListener((byte) 3, itemIndex, this));
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup view, int index) {
        View inflaterView = CommonUtils2.inflateViewChecked(view, R.layout.item_search, view, false);
        // requireNonNull turns a failed inflation into an immediate NullPointerException.
        return new MultiTypeViewHolder2(Objects.requireNonNull(inflaterView), (byte) 1);
    }
}
