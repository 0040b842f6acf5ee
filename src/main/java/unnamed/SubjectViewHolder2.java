/*
 * Binds one SubjectBean into a RecyclerView row. It loads the module icon, shows answered-question
 * progress as a bar and a percentage text, shows completed versus total topics, and sets the name.
 * The views are looked up once in the constructor. bind casts its Object item to SubjectBean, so
 * any other item type throws. A scale click listener is attached only when the owning adapter is a
 * BaseLoadMoreAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.progress.HorizontalProgressBar;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.ModuleStats;
import com.renvenia.tac.model.bean.study.SubjectBean;

public final class SubjectViewHolder2 extends BaseViewHolder {
    public final View itemView;
    public final ImageView icon;
    public final TextView nameText;
    public final HorizontalProgressBar progressBar;
    public final TextView progressText;
    public final TextView knowledgeText;

    public SubjectViewHolder2(View itemView) {
        super(itemView);
        // This getClass() call, like the ones on the bean and the image view, forces an immediate
        // NullPointerException on a null reference instead of a later failure.
        itemView.getClass();
        this.itemView = itemView;
        this.icon = (ImageView) itemView.findViewById(R.id.ivSubjectIcon);
        this.nameText = (TextView) itemView.findViewById(R.id.tvSubjectName);
        this.progressBar = (HorizontalProgressBar) itemView.findViewById(R.id.progressBar);
        this.progressText = (TextView) itemView.findViewById(R.id.tvProgress);
        this.knowledgeText = (TextView) itemView.findViewById(R.id.tvKnowledgePoint);
    }

    @Override // unnamed.BaseViewHolder
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        bindSubject((SubjectBean) obj, adapter);
    }

    public final void bindSubject(SubjectBean bean, RecyclerView.Adapter adapter) {
        bean.getClass();
        String module_icon = bean.getModule_icon();
        Integer placeholder = Integer.valueOf(R.mipmap.icon_placeholder_small);

        ImageView iv = this.icon;
        iv.getClass();
        ImageLoadOptions options = new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);

        ImageLoaders.getImageLoader(null).load(iv, module_icon, options);

        ModuleStats moduleStats = bean.getModuleStats();
        TextView progressText = this.progressText;
        HorizontalProgressBar progressBar = this.progressBar;
        View itemView = this.itemView;

        // Without stats, the row shows 0 progress and "--" for knowledge points, which matches
        // what the zero-count branches below produce.
        if (moduleStats == null) {
            progressBar.setProgress(0);
            progressText.setText(itemView.getContext().getString(R.string.study_progress_completed, Float.valueOf(0.0f)));
            this.knowledgeText.setText(itemView.getContext().getString(R.string.study_knowledge_point, "--"));
        } else {
            ModuleStats stats = bean.getModuleStats();
            stats.getClass();

            float rounded;
            if (stats.getQuestion_count() != 0) {
                // The 1.0f factor makes the division floating-point. For example, 3 answered out
                // of 4 questions gives 75.0 before rounding, and a zero question count skips the
                // division entirely.
                float raw = (1.0f * stats.getAnswer_count()) / stats.getQuestion_count() * 100.0f;
                rounded = AppCommonUtils.roundToOneDecimal(raw);
            } else {
                rounded = 0.0f;
            }

            // The cast truncates toward zero, so the bar gets the whole part while the text keeps
            // the rounded value. For example, 66.7 shows as 66 on the bar.
            int progressValue = (int) rounded;
            progressBar.setProgress(progressValue);
            String progressString = itemView.getContext().getString(R.string.study_progress_completed, Float.valueOf(rounded));
            progressText.setText(progressString);

            String countText;
            if (stats.getTopic_count() != 0) {
                // For example, 2 completed out of 5 topics shows "2/5", and a zero topic count
                // shows "--" instead of "0/0".
                countText = stats.getCompleted_topic_count() + "/" + stats.getTopic_count();
            } else {
                countText = "--";
            }

            String knowledgeString = itemView.getContext().getString(R.string.study_knowledge_point, countText);
            this.knowledgeText.setText(knowledgeString);
        }

        this.nameText.setText(bean.getCompatModuleName());

        // Other adapter types get no click listener from this method. Here 0.97 is passed as the
        // scale value.
        if (adapter instanceof BaseLoadMoreAdapter) {
            AppCommonUtils.setScaleClickListener(this.itemView, 0.97f, new ItemClickHandler(adapter, this, (byte) 22));
        }
    }
}
