/*
 * Progress figures come from the first topic and fill three texts and a bar. The percentage is
 * rounded to one decimal for the text, and its integer part drives the bar. The indicator row is
 * rebuilt on every bind, and dots are only added when the adapter is a SubjectDetailAdapter; the
 * dot at its current index gets the highlighted shape.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.progress.HorizontalProgressBar;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Header row that shows the first topic's progress. Under SubjectDetailAdapter it also
 * shows one indicator dot per page.
 */
public final class TreeProgressViewHolder extends BaseViewHolder {
    public final TextView completedText;
    public final HorizontalProgressBar progressBar;
    public final TextView rateText;
    public final TextView totalText;
    public final LinearLayout indicatorLayout;

    /**
     * Calls through the base type land in bindTree; an item that is not a TreeDatum throws
     * ClassCastException.
     */
    @Override
    public void bind(Object item, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        bindTree((TreeDatum) item, adapter);
    }

    public TreeProgressViewHolder(View view) {
        super(view);
        this.rateText = (TextView) view.findViewById(R.id.tvRate);
        this.completedText = (TextView) view.findViewById(R.id.tvHeaderCompleted);
        this.totalText = (TextView) view.findViewById(R.id.tvHeaderTotal);
        this.progressBar = (HorizontalProgressBar) view.findViewById(R.id.progressBar);
        this.indicatorLayout = (LinearLayout) view.findViewById(R.id.llIndicator);
    }

    public final void bindTree(TreeDatum treeData, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        int completedCount;
        int totalCount;
        double completionRatio;
        Number percentage;
        TreeDatum tree = treeData;
        // With no topics every figure is zero, so the rate reads "0%" and the bar is empty.
        if (tree.getTopics().isEmpty()) {
            completedCount = 0;
            totalCount = 0;
            completionRatio = 0.0d;
        } else {
            TreeTopic treeTopic = (TreeTopic) tree.getTopics().get(0);
            completedCount = treeTopic.getProgress().getCompleted_questions();
            totalCount = treeTopic.getProgress().getTotal_questions();
            // Treated as a 0–1 fraction, since it is multiplied by 100 below.
            completionRatio = treeTopic.getProgress().getCompletion_rate();
        }
        // A ratio of 0.4567 formats to "45.7", parses back to 45.7, shows "45.7%" and sets the bar
        // to 45. A ratio of 0.45 shows "45.0%". Zero or negative ratios use Integer 0, so they
        // show "0%" rather than "0.0%".
        if (completionRatio > 0.0d) {
            // Fixed locale keeps the decimal point parseable by Double.parseDouble
            String text = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(completionRatio * 100.0d)}, 1));
            // The format-then-parse round trip rounds the value to one decimal place.
            percentage = Double.parseDouble(text);
        } else {
            percentage = 0;
        }
        String completionRate = percentage + "%";
        this.rateText.setText(completionRate);
        this.progressBar.setProgress(percentage.intValue());
        String completedText = getContext().getString(R.string.study_finish_count, Integer.valueOf(completedCount));
        String totalText = getContext().getString(R.string.study_total_count, Integer.valueOf(totalCount));
        this.completedText.setText(completedText);
        this.totalText.setText(totalText);
        // Old dots are cleared first, so rebinding never piles up extra indicators, and other
        // adapters leave the row empty.
        this.indicatorLayout.removeAllViews();
        if (adapter instanceof SubjectDetailAdapter) {
            SubjectDetailAdapter pagedAdapter = (SubjectDetailAdapter) adapter;
            for (int i = 0; i < pagedAdapter.getTotalSubjects(); i++) {
                ArrayList tags = LogTags.tags;
                Logger3.info("SubjectDetailAdapter", " i: " + i + ", currentIndex: " + pagedAdapter.getCurrentIndex());
                ImageView view = new ImageView(this.itemView.getContext());
                // At most one dot, the one at the current index, uses the highlighted oval; an
                // index outside 0 to total-1 leaves all dots white.
                if (i == pagedAdapter.getCurrentIndex()) {
                    Drawable drawable = this.itemView.getContext().getResources().getDrawable(R.drawable.shape_oval_00673e, null);
                    view.setImageDrawable(drawable);
                } else {
                    Drawable drawable2 = this.itemView.getContext().getResources().getDrawable(R.drawable.shape_oval_white, null);
                    view.setImageDrawable(drawable2);
                }
                // Each dot is a square of the same converted size. That same value becomes the
                // left margin for every dot but the first, so gaps fall only between dots.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) CommonUtils.applyDimensionOffset(6.0f, 0.5f, 1), (int) CommonUtils.applyDimensionOffset(6.0f, 0.5f, 1));
                if (i != 0) {
                    params.leftMargin = (int) CommonUtils.applyDimensionOffset(6.0f, 0.5f, 1);
                }
                view.setLayoutParams(params);
                this.indicatorLayout.addView(view);
            }
        }
    }
}
