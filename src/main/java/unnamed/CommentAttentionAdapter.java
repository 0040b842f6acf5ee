/*
 * Recycler adapter that inflates item_msg_commet_attention rows into MessageViewHolder. It binds
 * each item together with this adapter, and gives every row a press-to-scale click that dispatches
 * with its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

public final class CommentAttentionAdapter extends BaseLoadMoreAdapter {
    /** Row taps (ClickDispatcher kind 13). */
    public AdapterListener listener;
    /** The screen whose chat buttons were tapped (ItemClickListener4 kind 21). */
    public MessageAttentionRef onUserClickListener;

    public CommentAttentionAdapter() {
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_msg_commet_attention, parent, false);
        return new MessageViewHolder(Objects.requireNonNull(view), (byte) 0);
    }

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        holder.getClass();
        holder.bind(this.items.get(position), this);
        View itemView = holder.itemView;
        itemView.getClass();
        // The listener is rebuilt on each bind, so it holds the position from this row's latest
        // bind.
        AppCommonUtils.setScaleClickListener(itemView, 0.98F, new ClickDispatcher((byte) 13, position, this));
    }
}
