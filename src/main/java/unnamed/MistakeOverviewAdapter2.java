/*
 * Turns each entry of BaseLoadMoreAdapter's items into a row inflated from
 * item_student_mistake_overview, and binds each row with its item and this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

/**
 * Adapter of SubjectListFragment4's subject grid (starred questions); every row is a
 * MistakeViewHolder of type 2.
 */
public final class MistakeOverviewAdapter2 extends BaseLoadMoreAdapter {
    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        holder.getClass();
        androidx.recyclerview.widget.RecyclerView.Adapter owner = this;
        // A position outside items throws IndexOutOfBoundsException.
        holder.bind(this.items.get(position), owner);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_student_mistake_overview, parent, false);
        // Stops with NullPointerException if inflation gives no view.
        Objects.requireNonNull(view);
        return new MistakeViewHolder(view, (byte) 2);
    }
}
