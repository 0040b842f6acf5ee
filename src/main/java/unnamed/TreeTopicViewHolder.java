package unnamed;

import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.TreeTopic;

/**
 * One knowledge point of a section (item_subject_detail_point_right): its name (titleView) and its
 * done/total question count (expandView). A tap on the name opens the topic's questions
 * (TopicClickListener).
 */
public final class TreeTopicViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView expandView;

    public TreeTopicViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tvTopicName);
        this.expandView = (TextView) view.findViewById(R.id.tvProgress);
    }

    public final void bindTopic(TreeTopic topic, TreeTopicAdapter2 adapter) {
        titleView.setText(topic.getCompatTopicName());
        expandView.setText(topic.getProgress().getCompleted_questions() + "/" + topic.getProgress().getTotal_questions());
        // Mode 0 wires the title and expand clicks of this row.
        new TopicClickListener(this, adapter, topic).onClick(itemView);
    }
}
