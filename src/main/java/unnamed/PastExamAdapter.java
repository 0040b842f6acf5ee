package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.exam.ExamModulePapersResultKt;
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean;

/**
 * The past papers shown outside the groups on the all-past-papers screen: title, the lock badge
 * while a paid paper is not bought, the purchased badge once bought, and the answer booklet mark.
 */
public final class PastExamAdapter extends ItemListAdapter<ExamPastPaperBean> {

    @Override
    public final View createItemView(ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so the holder decides when it is added.
        View inflateViewChecked = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exam_past_all, viewGroup, false);
        // i2 always holds the ID being looked up, so the error below names the first view that is
        // missing.
        int i2 = R.id.tvAnswer;
        TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvAnswer, inflateViewChecked);
        if (textView != null) {
            i2 = R.id.tvLocked;
            TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, inflateViewChecked);
            if (textView2 != null) {
                i2 = R.id.tvPapers;
                TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tvPapers, inflateViewChecked);
                if (textView3 != null) {
                    i2 = R.id.tvPurchased;
                    TextView textView4 = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, inflateViewChecked);
                    if (textView4 != null) {
                        i2 = R.id.tvTitle;
                        TextView textView5 = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, inflateViewChecked);
                        if (textView5 != null) {
                            // All five text views must be found before the row is used.
                            return inflateViewChecked;
                        }
                    }
                }
            }
        }
        // Names the missing view by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateViewChecked.getResources().getResourceName(i2)));
    }

    @Override
    public final void bindItem(View view, ExamPastPaperBean item, int position) {
        bindBadges(view, item);
        view.findViewById(R.id.tvAnswer).setVisibility(item.getPdf2().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Title and the lock or purchased badge of one past-paper row. */
    public static void bindBadges(View view, ExamPastPaperBean item) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle());
        boolean locked = ExamModulePapersResultKt.needsPurchase(item);
        boolean purchased = ExamModulePapersResultKt.isPaidProduct(item) && ExamModulePapersResultKt.isPurchased(item);
        view.findViewById(R.id.tvLocked).setVisibility(locked ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tvPurchased).setVisibility(purchased ? View.VISIBLE : View.GONE);
    }
}
