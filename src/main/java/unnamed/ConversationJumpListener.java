/*
 * Opens a message screen from the conversation list, chosen by the type the adapter reports: 1
 * starts MessageStartActivity, 2 MessageAttentionActivity, 3 MessageCommentAtActivity and 4
 * NotificationsActivity. Each branch builds an explicit Intent from the fragment's context and
 * starts it with no extras. Any other type returns without starting anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renvenia.tac.ui.message.activity.MessageAttentionActivity;
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity;
import com.renvenia.tac.ui.message.activity.MessageStartActivity;
import com.renvenia.tac.ui.message.activity.NotificationsActivity;
import com.hyphenate.easeui.feature.conversation.adapter.ChatUIKitConversationListAdapter;

public final class ConversationJumpListener implements ChatUIKitConversationListAdapter.OnJumpImClickListener {
    public final ConversationListFragment fragment;

    public ConversationJumpListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onJumpImClick(int type) {
        Fragment fragment = this.fragment;
        // The nested tests act as a switch on type; a value outside 1 to 4 reaches the innermost
        // test and returns there.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) return;
                    int notificationsInitialPage = NotificationsActivity.INITIAL_PAGE;
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a callback after detaching fails here instead of opening a
                    // screen.
                    Context context = fragment.requireContext();
                    context.getClass();
                    // The Intent carries no extras and no flags.
                    Intent intent2 = new Intent(context, NotificationsActivity.class);
                    context.startActivity(intent2);
                } else {
                    int commentAtInitialPage = MessageCommentAtActivity.INITIAL_PAGE;
                    Context context = fragment.requireContext();
                    context.getClass();
                    Intent intent1 = new Intent(context, MessageCommentAtActivity.class);
                    context.startActivity(intent1);
                }
            } else {
                int attentionInitialPage = MessageAttentionActivity.INITIAL_PAGE;
                Context context = fragment.requireContext();
                context.getClass();
                Intent intent1 = new Intent(context, MessageAttentionActivity.class);
                context.startActivity(intent1);
            }
        } else {
            int startInitialPage = MessageStartActivity.INITIAL_PAGE;
            Context context = fragment.requireContext();
            context.getClass();
            Intent intent = new Intent(context, MessageStartActivity.class);
            context.startActivity(intent);
        }
    }
}
