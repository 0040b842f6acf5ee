/*
 * Binds subject chips in an exam filter panel and sends taps back to the overlay view that owns
 * the selection. bindView highlights the chip whose position equals the overlay's selected subject
 * index. onItemSelected updates that index, refreshes the chips, notifies the overlay and closes
 * the panel. Every item uses the same flow layout.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;

import java.util.ArrayList;

public final class SubjectFilterAdapter extends BaseFlowAdapter {
    public final ExamFilterOverlayView overlayView;

    public SubjectFilterAdapter(ArrayList subjects, ExamFilterOverlayView examFilterOverlayView) {
        super(subjects);
        this.overlayView = examFilterOverlayView;
    }

    @Override
    public final void bindView(BindingHolder2 holder, int position, Object item) {
        SubjectBean bean = (SubjectBean) item;
        // Views are looked up once and cached by id in the holder.
        SparseArray viewCache = (SparseArray) holder.viewCache;
        View view = (View) viewCache.get(R.id.tvSubject);
        if (view == null) {
            view = ((View) holder.itemView).findViewById(R.id.tvSubject);
            viewCache.put(R.id.tvSubject, view);
        }
        TextView textView = (TextView) view;
        ExamFilterOverlayView overlay = this.overlayView;
        // Selection is by position, not by subject, so inserting an item before the selected one
        // through addItem moves the highlight onto a different subject.
        boolean selected = position == overlay.getSelectedSubjectIndex();
        textView.setText(bean.getCompatModuleName());
        textView.setTypeface(Typeface.create(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL));
        // Selected chips get bold white text on the selected shape; the early return stops the
        // normal styling below from overwriting it.
        if (selected) {
            textView.setBackgroundResource(R.drawable.shape_exam_filter_subject_selected);
            textView.setTextColor(overlay.getContext().getColor(R.color.color_white));
            return;
        }
        textView.setBackgroundResource(R.drawable.shape_exam_filter_subject_normal);
        textView.setTextColor(overlay.getContext().getColor(R.color.color_1d2129));
    }

    @Override
    public final int getItemLayout(Object item) {
        return R.layout.item_exam_filter_subject_flow;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        ExamFilterOverlayView overlay = this.overlayView;
        // Without a selection listener on the overlay, a tap changes nothing, not even the
        // highlighted chip.
        if (overlay.getSelectionListener() != null) {
            overlay.setSelectedSubjectIndex(position);
            // Views are refreshed with the new index before listeners are notified of the filter
            // change; the panel then closes.
            overlay.refreshSubjectTabs();
            overlay.notifySelectionChanged();
            overlay.hidePanel(true);
        }
    }

    /** Inserts item at position and redraws the chips. */
    @Override
    public final void addItem(int position, Object item) {
        this.items.add(position, item);
        this.observable.notifyChanged();
    }

    public final void onItemAttached(Object item) {
    }
}
