/*
 * Load-more list adapter for comment rows. It inflates item_msg_commet_start into a
 * FeedViewHolder. On bind it hands the row its item and this adapter, then gives the row a click
 * handler that scales the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

public final class CommentStartAdapter extends BaseLoadMoreAdapter {
    /** Row taps (ClickDispatcher kind 16). */
    public AdapterListener itemClickListener;
    /** The screen whose thank buttons were tapped (ItemClickListener4 kind 23). */
    public StarItemCallback onUserClickListener;

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        Object obj = items.get(position);
        // getClass() throws NullPointerException when holder is null, so a null holder fails here
        // before bind is reached.
        holder.getClass();
        holder.bind(obj, this);
        View view = holder.itemView;
        view.getClass();
        // The position is captured at bind time. A recycled row gets a new dispatcher holding its
        // current position each time it is rebound, so a tap is reported for the item that row now
        // shows.
        ClickDispatcher listener = new ClickDispatcher((byte) 16, position, this);
        // The view is scaled to 0.98 of its size as the pressed feedback before the dispatcher
        // handles the tap.
        AppCommonUtils.setScaleClickListener(view, 0.98f, listener);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View inflateViewChecked = CommonUtils2.inflateViewChecked(parent, R.layout.item_msg_commet_start, parent, false);
        inflateViewChecked.getClass();
        return new FeedViewHolder(inflateViewChecked, (byte) 1);
    }
}
