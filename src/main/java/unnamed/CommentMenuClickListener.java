/*
 * Handles taps in a comment's action dialog, with the byte mode choosing what a tap does. Modes 0
 * to 2 only pass one of the dialog's binding text views, a 0.9 scale and a new listener in mode 4,
 * 5 or 3 to AppCommonUtils.animateScaleClick, so the actual action lives in that second instance.
 * Mode 3 and mode 4 dismiss the dialog and post a fragment result to the parent fragment manager.
 * Any other mode dismisses the dialog and copies the comment text to the clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

public final class CommentMenuClickListener implements View.OnClickListener {
    /**
     * 0 to 2 wire up an animated view, 3 deletes or reports, 4 replies, and any other value
     * copies.
     */
    public final byte mode;
    public final CommentActionsDialog dialog;

    public CommentMenuClickListener(CommentActionsDialog dialog, byte mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        byte mode = this.mode;
        CommentActionsDialog dialog = this.dialog;
        switch (mode) {
            case 0: {
                // getClass() on the binding acts as a null check: a null binding throws
                // NullPointerException before any cast.
                ViewBindingHolder h = dialog.binding;
                h.getClass();
                TextView addButton = (TextView) h.addButtonText;
                // The mode 4 instance posts the reply result.
                CommentMenuClickListener listener = new CommentMenuClickListener(dialog, (byte) 4);
                AppCommonUtils.animateScaleClick(addButton, 0.9f, listener);
                return;
            }
            case 1: {
                ViewBindingHolder h = dialog.binding;
                h.getClass();
                TextView homeListener = (TextView) h.homeListener;
                // Mode 5 falls into the default branch, so this view ends up copying the comment
                // text.
                CommentMenuClickListener listener = new CommentMenuClickListener(dialog, (byte) 5);
                AppCommonUtils.animateScaleClick(homeListener, 0.9f, listener);
                return;
            }
            case 2: {
                ViewBindingHolder h = dialog.binding;
                h.getClass();
                TextView addListener = (TextView) h.addListener;
                // The mode 3 instance chooses between delete and report.
                CommentMenuClickListener listener = new CommentMenuClickListener(dialog, (byte) 3);
                AppCommonUtils.animateScaleClick(addListener, 0.9f, listener);
                return;
            }
            case 3: {
                dialog.dismiss();
                Bundle args = new Bundle();
                args.putInt("commentId", dialog.commentId);
                String replyToUid = dialog.replyToUid;
                UserAccount info = TacAccountManager.currentAccount;
                UserBean user;
                // currentUid is null when there is no account or no user; TextUtils.equals treats
                // two nulls as equal, so a null replyToUid then still selects delete.
                String currentUid = (info == null || (user = info.getUser()) == null) ? null : user.getUser_id();
                // Own comments can be deleted, others' can only be reported
                String requestKey = TextUtils.equals(currentUid, replyToUid) ? "post_comment_control_delete_comment" : "post_comment_control_report_comment";
                FragmentManager fragmentManager = dialog.getParentFragmentManager();
                // The parent receives only commentId; the request key alone tells it which action
                // was chosen.
                fragmentManager.setFragmentResult(requestKey, args);
                return;
            }
            case 4: {
                dialog.dismiss();
                Bundle args = new Bundle();
                // The reply result carries the replyTo id and the uid being replied to, not the
                // comment id.
                args.putInt("replyTo", dialog.replyTo);
                args.putString("replyToUid", dialog.replyToUid);
                FragmentManager fragmentManager = dialog.getParentFragmentManager();
                fragmentManager.setFragmentResult("post_comment_control_reply_comment", args);
                return;
            }
            default: {
                dialog.dismiss();
                Context context = dialog.requireContext();
                context.getClass();
                String commentContent = dialog.commentContent;
                String toast = dialog.getString(R.string.common_clipboard_copied);
                // Null-checks the comment text before it is put on the clipboard.
                commentContent.getClass();
                Object service = context.getSystemService("clipboard");
                service.getClass();
                ClipboardManager manager = (ClipboardManager) service;
                // The clip is plain text with an empty label.
                ClipData clip = ClipData.newPlainText("", commentContent);
                manager.setPrimaryClip(clip);
                if (toast == null || toast.length() == 0) return;
                // The toast appears only when its text is non-empty and SDK_INT is 32 or lower.
                if (Build.VERSION.SDK_INT > 32) return;
                ToastHelper.showToast(0, toast);
                return;
            }
        }
    }
}
