/*
 * Load-more adapter for mistake overview rows: each data row inflates
 * item_student_mistake_overview into a MistakeViewHolder built with variant byte 1. Binding hands
 * the holder the item at that position and this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

public final class MistakeOverviewAdapter extends BaseLoadMoreAdapter {
    @Override // unnamed.BaseLoadMoreAdapter
    public final void bindDataViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.getClass();
        baseViewHolder.bind(this.items.get(i), this);
    }

    @Override // unnamed.BaseLoadMoreAdapter
    public final BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // requireNonNull turns a null inflate result into a NullPointerException at this point.
        View inflateViewChecked = CommonUtils2.inflateViewChecked(viewGroup, R.layout.item_student_mistake_overview, viewGroup, false);
        return new MistakeViewHolder(Objects.requireNonNull(inflateViewChecked), (byte) 1);
    }
}
