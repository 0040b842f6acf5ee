package unnamed;

import android.view.ViewGroup;

import com.renvenia.tac.R;

import java.util.Objects;

public final class StudySystemAdapter extends BaseLoadMoreAdapter {
    public TaggedWrapper listener;
    /** Gets a tap on a row: a RowTapListener given the row's StudySystem and position. */
    public Object clickListener;
    /** Gets a tap on a row's inner views, like clickListener. */
    public Object childClickListener;

    @Override
    public final void bindDataViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Null check on the holder: a null holder throws NullPointerException here, before
        // binding.
        baseViewHolder.getClass();
        baseViewHolder.bind(items.get(i), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_study_system without attaching it to the parent. The holder is never given
        // a null view.
        return new StudySystemViewHolder(Objects.requireNonNull(CommonUtils2.inflateViewChecked(parent, R.layout.item_study_system, parent, false)));
    }
}
