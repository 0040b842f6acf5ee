/*
 * Opens a one-to-one chat with the author of a fan comment, addressed by the comment's user id and
 * titled with their nickname. Kind 0 only opens the chat; every other kind also dismisses the
 * dialog fragment afterwards.
 */
package unnamed;

import android.content.Context;

import com.renvenia.tac.model.bean.fans.FansComment;
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity;
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType;

public final class OpenChatRunnable implements Runnable {

    public final byte kind;
    public final ShareAlertDialogFragment fragment;
    public final FansComment comment;

    public OpenChatRunnable(final ShareAlertDialogFragment fragment, FansComment comment, final byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void run() {
        FansComment comment = this.comment;
        UIKitChatActivity.Companion companion;
        Context context;
        switch (this.kind) {
            case 0: {
                companion = UIKitChatActivity.Companion;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so running this after detachment fails here.
                context = this.fragment.requireContext();
                context.getClass();
                companion.actionStart(context, comment.getUser_id(), ChatUIKitType.SINGLE_CHAT, comment.getNickname());
                break;
            }
            default: {
                companion = UIKitChatActivity.Companion;
                context = this.fragment.requireContext();
                context.getClass();
                companion.actionStart(context, comment.getUser_id(), ChatUIKitType.SINGLE_CHAT, comment.getNickname());
                // Dismissal happens only after the chat activity has been started.
                this.fragment.dismiss();
                break;
            }
        }
    }

}
