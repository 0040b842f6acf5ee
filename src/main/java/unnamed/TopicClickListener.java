/*
 * Click listener with two roles, chosen by constructor argument order. Role 0, when clicked,
 * installs press-scale listeners on a TreeTopicViewHolder's title (a role-1 listener for the same
 * topic) and on its expand view. Role 1 opens answering for the topic in SubjectDetailActivity,
 * passing module and section names from the adapter's TreeDatum, or starts login when no account
 * is signed in.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;
import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity;

public final class TopicClickListener implements View.OnClickListener {

    /**
     * 0 wires up the item's click handlers, 1 opens the clicked topic.
     */
    public final byte type;

    public final TreeTopicViewHolder itemHolder;

    public final androidx.recyclerview.widget.RecyclerView.Adapter holder;
    public final TreeTopic topic;

    /**
     * Adapter first selects role 1; holder first, in the next constructor, selects role 0.
     */
    public TopicClickListener(androidx.recyclerview.widget.RecyclerView.Adapter holder, TreeTopicViewHolder itemHolder, TreeTopic topic) {
        this.type = 1;
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.topic = topic;
    }

    public TopicClickListener(TreeTopicViewHolder itemHolder, androidx.recyclerview.widget.RecyclerView.Adapter holder, TreeTopic topic) {
        this.type = 0;
        this.itemHolder = itemHolder;
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        final byte type = this.type;
        final TreeTopic topic = this.topic;
        final TreeTopicViewHolder holder = this.itemHolder;
        final androidx.recyclerview.widget.RecyclerView.Adapter triggerHolder = this.holder;
        switch (type) {
            case 0: {
                holder.titleView.getClass();
                // The new listener keeps the same adapter, holder and topic, so a later tap on the
                // title opens this topic.
                AppCommonUtils.setScaleClickListener(holder.titleView, 0.96f, new TopicClickListener(triggerHolder, holder, topic));
                holder.expandView.getClass();
                // The expand view gets a separate ClickCallback of kind 3 that carries no holder
                // or topic.
                AppCommonUtils.setScaleClickListener(holder.expandView, 0.96f, new ClickCallback((byte) 3));
                return;
            }
            default:

            // Nothing happens unless the adapter is a TreeTopicAdapter2 and the row's context is a
            // SubjectDetailActivity.
            if (triggerHolder instanceof TreeTopicAdapter2) {
                Context ctx = holder.itemView.getContext();
                var subjectDetailActivity2 = ctx instanceof SubjectDetailActivity ? (SubjectDetailActivity) ctx : null;
                if (subjectDetailActivity2 != null) {
                    if (TacAccountManager.isLoggedIn()) {
                        TreeTopicAdapter2 treeTopicAdapter2 = (TreeTopicAdapter2) triggerHolder;
                        TreeDatum treeDatum = treeTopicAdapter2.datum;
                        String str = "";
                        String str0 = "";
                        // Module and section names fall back to "" when the adapter has no datum
                        // or the getter returns null.
                        if (treeDatum != null && (str0 = treeDatum.getCompatModuleName()) == null) {
                            str0 = "";
                        }
                        str = "";
                        if (treeDatum != null && (str = treeDatum.getCompatSectionName()) == null) {
                            str = "";
                        }
                        String compatTopicName = topic.getCompatTopicName();
                        subjectDetailActivity2.startAnswerQuestion(topic.getTopic_id(), str0, str, compatTopicName);
                        return;
                    }
                    // A signed-out user is sent to login with -1 from the activity, and no
                    // question screen is opened.
                    AppCallbacks.startLoginActivity(-1, subjectDetailActivity2);
                }
            } return;
        }
    }
}
