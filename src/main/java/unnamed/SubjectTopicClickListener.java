/*
 * Click handler for a topic row in a subject tree, with two behaviours picked by the constructor
 * that built it. A mode 0 click wires the row: scale-press listeners go on the holder's topic and
 * status views, and the topic view's listener is a new mode 1 instance of this class. A mode 1
 * click opens the answer screen for the topic in the hosting SubjectDetailActivity when the user
 * is logged in, or the login screen otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.model.bean.study.TreeDatum;
import com.renvenia.tac.model.bean.study.TreeTopic;
import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity;

public final class SubjectTopicClickListener implements View.OnClickListener {
    public final byte mode;

    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public final PointViewHolder holder;

    public final TreeTopic topic;

    /**
     * Mode 0. Both constructors take the same three types, so the argument order, holder first
     * here, is the only thing that selects the mode.
     */
    public SubjectTopicClickListener(PointViewHolder pointViewHolder, androidx.recyclerview.widget.RecyclerView.Adapter hVar, TreeTopic treeTopic) {
        this.mode = 0;
        this.holder = pointViewHolder;
        this.adapter = hVar;
        this.topic = treeTopic;
    }

    /**
     * Mode 1, with the adapter passed first.
     */
    public SubjectTopicClickListener(androidx.recyclerview.widget.RecyclerView.Adapter hVar, PointViewHolder pointViewHolder, TreeTopic treeTopic) {
        this.mode = 1;
        this.adapter = hVar;
        this.holder = pointViewHolder;
        this.topic = treeTopic;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        TreeTopic treeTopic = this.topic;
        PointViewHolder pointViewHolder = this.holder;
        androidx.recyclerview.widget.RecyclerView.Adapter hVar = this.adapter;
        switch (b) {
            case 0:
                TextView textView = pointViewHolder.topicView;
                // The new listener gets the same adapter, holder and topic but in mode 1, so its
                // clicks run the navigation branch below.
                AppCommonUtils.setScaleClickListener(textView, 0.96f, new SubjectTopicClickListener(hVar, pointViewHolder, treeTopic));
                TextView textView2 = pointViewHolder.statusView;
                AppCommonUtils.setScaleClickListener(textView2, 0.96f, new ClickCallback((byte) 3));
                return;
            default:
                // Nothing happens unless the adapter is a TreeTopicAdapter, whose treeDatum
                // supplies the module and section names.
                if (hVar instanceof TreeTopicAdapter) {
                    Context context = pointViewHolder.itemView.getContext();
                    // The answer flow starts only when the item view's context is itself a
                    // SubjectDetailActivity; any other context, a wrapper around one included,
                    // ends the click without effect.
                    SubjectDetailActivity subjectDetailActivity = context instanceof SubjectDetailActivity ? (SubjectDetailActivity) context : null;
                    if (subjectDetailActivity != null) {
                        if (TacAccountManager.isLoggedIn()) {
                            TreeDatum treeDatum = ((TreeTopicAdapter) hVar).treeDatum;
                            String str = "";
                            String compatModuleName;
                            // A missing treeDatum or a null name falls back to an empty string, so
                            // the module and section arguments are never null.
                            if (treeDatum == null || (compatModuleName = treeDatum.getCompatModuleName()) == null) {
                                compatModuleName = "";
                            }
                            if (treeDatum != null) {
                                String compatSectionName = treeDatum.getCompatSectionName();
                                if (compatSectionName != null) {
                                    str = compatSectionName;
                                }
                            }
                            String compatTopicName = treeTopic.getCompatTopicName();
                            subjectDetailActivity.startAnswerQuestion(treeTopic.getTopic_id(), compatModuleName, str, compatTopicName);
                            return;
                        }
                        // Logged out: starts login with -1 and the activity instead of opening the
                        // answer screen.
                        AppCallbacks.startLoginActivity(-1, subjectDetailActivity);
                    }
                    return;
                }
                return;
        }
    }
}
