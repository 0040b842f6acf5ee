/*
 * Holder that keeps a single final reference to a MessageAttentionActivity.
 */
package unnamed;

import com.renvenia.tac.ui.message.activity.MessageAttentionActivity;

public final class MessageAttentionRef {
    public final MessageAttentionActivity activity;

    public MessageAttentionRef(MessageAttentionActivity activity) {
        this.activity = activity;
    }
}
