package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeTopic;

/**
 * One knowledge point of a section (item_subject_detail_point_left): its name and its done/total
 * question count. A tap on the name opens the topic's questions (SubjectTopicClickListener).
 */
public final class PointViewHolder extends BaseViewHolder {
    public final TextView topicView;
    public final TextView statusView;

    public PointViewHolder(View view) {
        super(view);
        this.topicView = (TextView) view.findViewById(R.id.tvTopicName);
        this.statusView = (TextView) view.findViewById(R.id.tvProgress);
    }

    public final void bind(TreeTopic topic, TreeTopicAdapter adapter) {
        topicView.setText(topic.getCompatTopicName());
        statusView.setText(topic.getProgress().getCompleted_questions() + "/" + topic.getProgress().getTotal_questions());
        // Mode 0 wires the name and status clicks of this row.
        new SubjectTopicClickListener(this, adapter, topic).onClick(itemView);
    }
}
