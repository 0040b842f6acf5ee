/*
 * Creates one kind of row holder for every view type, inflating the mistake-book item layout and
 * handing it the adapter's variant, then binds each row to its record from items.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class ItemAdapter extends BaseLoadMoreAdapter {
    /** 0: mistake rows (MistakeItemV2); any other: starred rows (QuestionStart). */
    public byte variant;

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int type) {
        // Calling getClass here fails fast with a NullPointerException if parent is null.
        parent.getClass();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AnswerRecordViewHolder(BindingHolder.inflateMistakeBookItem(inflater, parent), variant);
    }

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        Object record;
        holder.getClass();
        record = this.items.get(position);
        holder.bind(record, this);
    }
}
