/*
 * Flow collector that applies each emitted relationship status string to the post detail screen.
 * It writes the status into the current post's user when both the post and the user exist. It then
 * refreshes the relationship display and sets the follow state from the same status.
 */
package unnamed;

import com.renvenia.tac.model.bean.post.PostBean;
import com.renvenia.tac.model.bean.post.PostUser;
import com.renvenia.tac.ui.post.activity.PostDetailActivity;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class PostRelationshipCollector implements FlowCollector {
    public final byte type;
    public final PostDetailActivity activity;

    public PostRelationshipCollector(PostDetailActivity postDetailActivity, byte b) {
        this.type = b;
        this.activity = postDetailActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // type selects the branch. Case 0 and every other value run identical steps.
        byte b = this.type;
        PostDetailActivity postDetailActivity = this.activity;
        switch (b) {
            case 0: {
                // The cast requires the flow to emit strings. Any other non-null type throws
                // ClassCastException.
                String status = (String) obj;
                PostBean postBean = postDetailActivity.getPostBean();
                // A null post or user skips only the stored update. The screen is still refreshed
                // and the follow state still set.
                if (postBean != null) {
                    PostUser user = postBean.getUser();
                    if (user != null) {
                        user.setRelationship_status(status);
                    }
                }
                postDetailActivity.refreshRelationship();
                postDetailActivity.setFollowState(status);
                // Returning Unit rather than suspending means each emit completes immediately.
                return Unit.INSTANCE;
            }
            default: {
                String status = (String) obj;
                PostBean postBean = postDetailActivity.getPostBean();
                if (postBean != null) {
                    PostUser user = postBean.getUser();
                    if (user != null) {
                        user.setRelationship_status(status);
                    }
                }
                postDetailActivity.refreshRelationship();
                postDetailActivity.setFollowState(status);
                return Unit.INSTANCE;
            }
        }
    }
}
