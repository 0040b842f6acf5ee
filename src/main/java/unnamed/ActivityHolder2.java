/*
 * Holds one MessageCommentAtActivity reference, set once in the constructor and never reassigned.
 */
package unnamed;

import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity;

public final class ActivityHolder2 {
    public final MessageCommentAtActivity activity;

    public ActivityHolder2(MessageCommentAtActivity messageCommentAtActivity) {
        this.activity = messageCommentAtActivity;
    }
}
