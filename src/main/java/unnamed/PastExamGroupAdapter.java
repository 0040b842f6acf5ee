package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean;

/**
 * The papers of one expandable group on the all-past-papers screen: title and the lock or
 * purchased badge.
 */
public final class PastExamGroupAdapter extends ItemListAdapter<ExamPastPaperBean> {

    @Override
    public final View createItemView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_past_all_group, parent, false);
        // currentId follows the lookup order, so the error names the first missing view. Example:
        // tvLocked found but tvPurchased absent names tvPurchased.
        int currentId = R.id.tvLocked;
        TextView tvLocked = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, rootView);
        if (tvLocked != null) {
            currentId = R.id.tvPurchased;
            TextView tvPurchased = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, rootView);
            if (tvPurchased != null) {
                currentId = R.id.tvTitle;
                TextView tvTitle = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, rootView);
                if (tvTitle != null) {
                    // All three views exist at this point, so the row never misses a view.
                    return (FrameLayout) rootView;
                }
            }
        }

        // Reached only when a required view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(currentId)));
    }

    @Override
    public final void bindItem(View view, ExamPastPaperBean item, int position) {
        PastExamAdapter.bindBadges(view, item);
    }
}
