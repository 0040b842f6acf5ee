/*
 * Binds a SubjectBean to a card view. It loads the subject's icon with a small placeholder, fills
 * the module name, topic count and question count through formatted strings, and sets a
 * scale-style click listener on the card. The ExamPaperLauncher fields serve as the card's views:
 * activity is the CardView root, viewModel the icon ImageView, and downloadManager, currentDialog
 * and fragmentManager the three TextViews.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SubjectBean;

public final class SubjectViewHolder extends BaseViewHolder {
    public final ExamPaperLauncher binding;

    public SubjectViewHolder(ExamPaperLauncher examPaperLauncher) {
        // The CardView held in the launcher's activity field is passed to the base class as the
        // item's root.
        super((CardView) examPaperLauncher.activity, 0);
        this.binding = examPaperLauncher;
    }

    @Override // unnamed.BaseViewHolder
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter listener) {
        // The item must be a SubjectBean, or the cast throws ClassCastException.
        bindSubject((SubjectBean) obj, listener);
    }

    public final void bindSubject(SubjectBean subjectBean, androidx.recyclerview.widget.RecyclerView.Adapter listener) {
        String module_icon = subjectBean.getModule_icon();
        // The small placeholder resource id is passed in the load options for the icon.
        Integer num = R.mipmap.icon_placeholder_small;
        ExamPaperLauncher examPaperLauncher = this.binding;
        ImageView imageView = (ImageView) examPaperLauncher.viewModel;
        ImageLoadOptions options = new ImageLoadOptions(num, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
        ImageLoaders.getImageLoader(null).loadImage(imageView, module_icon, options);
        ((TextView) examPaperLauncher.downloadManager).setText(subjectBean.getCompatModuleName());
        ((TextView) examPaperLauncher.currentDialog).setText(getContext().getString(R.string.study_knowledge_point, String.valueOf(subjectBean.getTopics_count())));
        ((TextView) examPaperLauncher.fragmentManager).setText(getContext().getString(R.string.study_knowledge_questions_count, String.valueOf(subjectBean.getQuestions_count())));
        // The click handler receives the adapter and this holder, and 0.96f is passed as the scale
        // value.
        AppCommonUtils.setScaleClickListener((CardView) examPaperLauncher.activity, 0.96f, new ItemClickHandler(listener, this, (byte) 2));
    }
}
