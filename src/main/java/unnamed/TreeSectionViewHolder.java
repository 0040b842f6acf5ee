/*
 * Binds one study tree section into a RecyclerView row. Topic progress decides whether the fox,
 * side lines, middle band and divider are drawn as finished or unfinished. The row also shows the
 * section name and fills a nested list with the section's topics. bind casts the item to TreeDatum
 * and defers to bindSection, which uses the outer adapter only to tell whether this row is the
 * last one.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;

import java.util.Iterator;

public final class TreeSectionViewHolder extends BaseViewHolder {
    public final LinearLayout clawsContainer;
    public final View divider;
    public final ImageView foxImage;
    public final ImageView leftLine;
    public final RelativeLayout bottomLayout;
    public final RecyclerView knowledgePointList;
    public final LinearLayout middleLayout;
    public final TextView sectionName;
    public final ImageView rightLine;


    /**
     * Lookups run once per holder. A cast fails at construction if the view with that id has a
     * different type, and an id missing from the layout leaves its field null.
     */
    public TreeSectionViewHolder(View view) {
        super(view);
        this.foxImage = (ImageView)view.findViewById(R.id.ivFox);
        this.rightLine = (ImageView)view.findViewById(R.id.ivRight);
        this.leftLine = (ImageView)view.findViewById(R.id.ivLeft);
        this.sectionName = (TextView)view.findViewById(R.id.tvSectionName);
        this.divider = view.findViewById(R.id.ivLine);
        this.knowledgePointList = (RecyclerView)view.findViewById(R.id.rvKnowledgePoints);
        this.bottomLayout = (RelativeLayout)view.findViewById(R.id.rlBottomLayout);
        this.middleLayout = (LinearLayout)view.findViewById(R.id.llMiddle);
        this.clawsContainer = (LinearLayout)view.findViewById(R.id.llClawsContainer);
    }

    @Override
    public final void bind(Object item, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.bindSection(((TreeDatum)item), adapter);
    }

    public final void bindSection(TreeDatum section, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        // The section counts as finished only when every topic has all questions completed
        boolean allCompleted = true;
        Iterator iterator = ((Iterable) section.getTopics()).iterator();
        while(iterator.hasNext()) {
            TreeTopic topic = (TreeTopic)iterator.next();
            // Counts are compared exactly, so one topic with 3 of 5 questions done marks the whole
            // section unfinished. The loop keeps running after the first miss, but later topics
            // cannot change the result.
            if(topic.getProgress().getCompleted_questions() != topic.getProgress().getTotal_questions()) {
                allCompleted = false;
            }
        }
        if(allCompleted) {
            this.foxImage.setImageResource(R.mipmap.icon_study_subject_learning);
            this.rightLine.setImageResource(R.mipmap.icon_study_line_right_bottom);
            this.rightLine.setColorFilter(this.getContext().getColor(R.color.color_dbe6e3), PorterDuff.Mode.SRC_IN);
            this.leftLine.setImageResource(R.mipmap.icon_study_line_left_top);
            this.leftLine.setColorFilter(this.getContext().getColor(R.color.color_dbe6e3), PorterDuff.Mode.SRC_IN);
            this.middleLayout.setBackgroundResource(R.color.color_dbe6e3);
            // Visibility 0 shows the claws row; the unfinished branch uses 4, which hides it while
            // keeping its space in the layout.
            this.clawsContainer.setVisibility(0);
        }
        else {
            this.foxImage.setImageResource(R.mipmap.icon_study_subject_learning_not_finished);
            this.rightLine.setImageResource(R.mipmap.icon_study_line_right_bottom_not_finished);
            this.rightLine.setColorFilter(this.getContext().getColor(R.color.color_e9eaeb), PorterDuff.Mode.SRC_IN);
            this.leftLine.setImageResource(R.mipmap.icon_study_line_left_top_not_finished);
            this.leftLine.setColorFilter(this.getContext().getColor(R.color.color_e9eaeb), PorterDuff.Mode.SRC_IN);
            this.middleLayout.setBackgroundResource(R.color.color_e9eaeb);
            this.clawsContainer.setVisibility(4);
        }
        // The divider colour depends only on the first topic; a section with no topics counts as
        // finished, as above.
        if(section.getTopics().isEmpty() || ((TreeTopic)section.getTopics().get(0)).getProgress().getTotal_questions() == ((TreeTopic)section.getTopics().get(0)).getProgress().getCompleted_questions()) {
            this.divider.setBackgroundResource(R.color.color_dbe6e3);
        }
        else {
            this.divider.setBackgroundResource(R.color.color_e9eaeb);
        }
        this.sectionName.setText(section.getCompatSectionName());
        // A new layout manager and topic adapter are created on every bind, so a recycled holder
        // does not reuse the previous section's nested list.
        this.knowledgePointList.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
        // Whether this section is the last item of its adapter
        boolean isLast = false;
        if(adapter != null) {
            int count = adapter.getItemCount();
            // For example, with 5 items only position 4 is last. A holder with no binding position
            // gets -1, which counts as last only for an empty adapter, where count - 1 is also -1.
            isLast = this.getBindingAdapterPosition() == count - 1;
        }
        TreeTopicAdapter2 knowledgePointAdapter = new TreeTopicAdapter2(section, isLast);
        this.knowledgePointList.setAdapter(knowledgePointAdapter);
        knowledgePointAdapter.setItems(section.getTopics());
        // Visibility 8 removes the bottom connector entirely on the last row, and 0 shows it on
        // every other row; isLast is also passed into the topic adapter.
        this.bottomLayout.setVisibility((isLast ? 8 : 0));
    }
}
