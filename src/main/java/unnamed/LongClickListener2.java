/*
 * One long-click listener serving three cases chosen by kind. Kind 1 removes the stored item from
 * a BaseFlowAdapter and consumes the click. Kind 0 hands holder, adapter and view to
 * ChatUIKitBaseRecyclerViewAdapter.d and returns its answer. Any other kind forwards the holder's
 * binding adapter position to a ClickableHolder's item listener, or returns false so the click is
 * not consumed.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.base.ChatUIKitBaseRecyclerViewAdapter;

public final class LongClickListener2 implements View.OnLongClickListener {
  public final byte kind;

  public final Object target;

  public final Object arg;

  /**
   * This constructor always builds kind 1 and keeps the adapter and item.
   */
  public LongClickListener2(BaseFlowAdapter adapter, int position, Object item) {
    this.kind = 1;
    this.target = adapter;
    this.arg = item;
  }

  public LongClickListener2(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, byte kind) {
    this.kind = kind;
    this.target = adapter;
    this.arg = holder;
  }

  @Override
  public final boolean onLongClick(View paramView) {
    switch (this.kind) {
      default:
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) this.target;
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.arg;
        // Only adapters that are ClickableHolder receive the event; for other adapters the long
        // click is left unconsumed.
        if (adapter instanceof ClickableHolder)
          return ((ClickableHolder) adapter).itemLongClickListener.onItemLongClick(holder.getBindingAdapterPosition()); 
        return false;
      case 1:
        ((BaseFlowAdapter) this.target).onDataRemoved(this.arg);
        return true;
      case 0:
        break;
    } 
    return ChatUIKitBaseRecyclerViewAdapter.d((ChatUIKitBaseRecyclerViewAdapter.ViewHolder) this.arg, (ChatUIKitBaseRecyclerViewAdapter) this.target, paramView);
  }
}
