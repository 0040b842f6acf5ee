/*
 * RecyclerView adapter that shows SubjectBean items as cards, built on BaseLoadMoreAdapter's data
 * view holder hooks. createDataViewHolder inflates the card layout, looks up its icon and three
 * text views, and wraps them with the CardView root in an ExamPaperLauncher tagged 3.
 * bindDataViewHolder then hands the item at the position to the holder together with this adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SubjectBean;

/**
 * 未登录状态下的科目adapter
 */
public final class SubjectAdapter extends BaseLoadMoreAdapter {
    @Override
    public void bindDataViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof SubjectViewHolder) {
            ((SubjectViewHolder) holder).bindSubject((SubjectBean) items.get(position), this);
        }
    }

    @Override
    public BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View inflate = CommonUtils2.inflateViewChecked(parent, R.layout.item_study_center_subject_not_login, parent, false);
        // i holds the ID currently being looked up, so on failure the message names the first
        // missing view. If tvQuestionCount is absent, for example, the message names
        // tvQuestionCount.
        int i = R.id.ivSubjectIcon;
        ImageView imageView = (ImageView) GeneralUtils.findDescendantView(R.id.ivSubjectIcon, inflate);
        if (imageView != null) {
            i = R.id.tvKnowledgePoint;
            TextView textView = (TextView) GeneralUtils.findDescendantView(R.id.tvKnowledgePoint, inflate);
            if (textView != null) {
                i = R.id.tvQuestionCount;
                TextView textView2 = (TextView) GeneralUtils.findDescendantView(R.id.tvQuestionCount, inflate);
                if (textView2 != null) {
                    i = R.id.tvSubjectName;
                    TextView textView3 = (TextView) GeneralUtils.findDescendantView(R.id.tvSubjectName, inflate);
                    if (textView3 != null) {
                        ExamPaperLauncher binding = new ExamPaperLauncher((CardView) inflate, (View) imageView, textView, textView2, textView3, (byte) 3);
                        return new SubjectViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
}
