/*
 * Recycler adapter that creates every row from the item_fans_school_distribution layout as a
 * SchoolViewHolder. It binds a row by passing the item at that position, plus this adapter, to the
 * holder's bind method. The RecyclerView callbacks delegate to the BaseLoadMoreAdapter hooks, so
 * creation and binding each have one implementation.
 */
package unnamed;

import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

public final class FansSchoolDistributionAdapter extends BaseLoadMoreAdapter {

    public int columnCount;

    @Override // unnamed.BaseLoadMoreAdapter
    public final void bindLoadStateViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.getClass();
        baseViewHolder.bind(this.items.get(i), this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(BaseViewHolder qVar, int i) {
        bindLoadStateViewHolder(qVar, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createLoadStateViewHolder(viewGroup, i);
    }

    @Override
    public final BaseViewHolder createLoadStateViewHolder(ViewGroup parent, int i) {
        // The row is inflated without attaching to parent because RecyclerView attaches it itself;
        // requireNonNull fails fast if inflation yields null.
        return new SchoolViewHolder(
                Objects.requireNonNull(CommonUtils2.inflateViewChecked(parent, R.layout.item_fans_school_distribution, parent, false)),
                (byte) 1);
    }

}
