/*
 * Inflates past-paper rows and checks that five required text views exist. On bind it sets the
 * title and shows or hides the lock, purchased and answer labels from the paper bean.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.ExamModulePapersResultKt;
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean;

/**
 * Past papers of the exam tab's subject page: title, and the lock badge while the paper is a paid
 * product not bought yet, or the purchased badge once bought.
 */
public final class PastExamAdapter2 extends ItemListAdapter<ExamPastPaperBean> {
    public PastExamAdapter2() {
    }

    @Override
    public final View createItemView(ViewGroup parent) {
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_past, parent, false);
        // id always names the view being looked up, so the exception reports the first one that is
        // missing. For example, if tvLocked is absent, the message names tvLocked's resource.
        int id = R.id.tvAnswer;
        TextView answerView = (TextView) GeneralUtils.findDescendantView(R.id.tvAnswer, inflated);
        if (answerView != null) {
            id = R.id.tvLocked;
            TextView lockedView = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, inflated);
            if (lockedView != null) {
                id = R.id.tvPapers;
                TextView papersView = (TextView) GeneralUtils.findDescendantView(R.id.tvPapers, inflated);
                if (papersView != null) {
                    id = R.id.tvPurchased;
                    TextView purchasedView = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, inflated);
                    if (purchasedView != null) {
                        id = R.id.tvTitle;
                        TextView titleView = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, inflated);
                        if (titleView != null) {
                            // The root must be a RelativeLayout or this cast throws. The found
                            // views are checked but not kept, so bindItem looks them up again.
                            return (RelativeLayout) inflated;
                        }
                    }
                }
            }
        }

        // Reached only when a required view is missing; the message includes that view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void bindItem(View view, ExamPastPaperBean item, int position) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
        // locked and purchased come from separate checks. purchased needs the paper to be both a
        // paid product and bought.
        boolean locked = ExamModulePapersResultKt.needsPurchase(item);
        boolean purchased = ExamModulePapersResultKt.isPaidProduct(item) && ExamModulePapersResultKt.isPurchased(item);
        // GONE rather than INVISIBLE, so a hidden badge takes up no space in the row.
        view.findViewById(R.id.tvLocked).setVisibility(locked ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvPurchased).setVisibility(purchased ? View.VISIBLE : View.GONE);
        // The answer booklet is offered only when the paper has one.
        view.findViewById(R.id.tvAnswer).setVisibility(item.getPdf2().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
