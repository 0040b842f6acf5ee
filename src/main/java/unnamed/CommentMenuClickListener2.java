/*
 * Click listener for the comment menu dialog, where type picks the action. Types 0 to 2 sit on the
 * three menu items and only play a press animation, handing the real work to a new listener of
 * type 4, 5 or 3. Each action type first dismisses the dialog. It then either posts a fragment
 * result to the parent FragmentManager, keyed by the request it makes, or copies the comment text
 * to the clipboard.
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

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

public final class CommentMenuClickListener2 implements View.OnClickListener {

    public final byte type;
    public final CommentDialogFragment2 dialogFragment;

    public CommentMenuClickListener2(CommentDialogFragment2 dialogFragment, byte type) {
        this.type = type;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        CommentDialogFragment2 dialogFragment = this.dialogFragment;
        switch (type) {
            // 0-2: animate the pressed menu item, then run the matching action (4, 5, 3)
            case 0:
                LayoutCommentMenuDialogBinding commentDialogBinding = dialogFragment.getBinding();
                commentDialogBinding.getClass();
                AppCommonUtils.animateScaleClick((TextView) commentDialogBinding.context, 0.9f, new CommentMenuClickListener2(dialogFragment, (byte) 4));
                return;
            case 1:
                LayoutCommentMenuDialogBinding commentDialogBinding2 = dialogFragment.getBinding();
                commentDialogBinding2.getClass();
                AppCommonUtils.animateScaleClick((TextView) commentDialogBinding2.message, 0.9f, new CommentMenuClickListener2(dialogFragment, (byte) 5));
                return;
            case 2:
                LayoutCommentMenuDialogBinding commentDialogBinding3 = dialogFragment.getBinding();
                commentDialogBinding3.getClass();
                AppCommonUtils.animateScaleClick((TextView) commentDialogBinding3.addListener, 0.9f, new CommentMenuClickListener2(dialogFragment, (byte) 3));
                return;
            case 3:
                dialogFragment.dismiss();
                Bundle result = new Bundle();
                result.putInt("commentId", dialogFragment.getCommentId());
                result.putInt("replyTo", dialogFragment.getReplyTo());
                String replyToUid = dialogFragment.getReplyToUid();
                UserAccount userAccount = TacAccountManager.currentAccount;
                UserBean user = userAccount == null ? null : userAccount.getUser();
                String userId = user == null ? null : user.getUser_id();
                // TextUtils.equals treats two nulls as equal, so with no signed-in user the delete
                // key is used only if replyToUid is also null. In every other mismatch a report
                // request is posted instead.
                if (TextUtils.equals(userId, replyToUid)) {
                    dialogFragment.getParentFragmentManager().setFragmentResult("post_comment_control_delete_second_comment", result);
                } else {
                    dialogFragment.getParentFragmentManager().setFragmentResult("post_comment_control_report_comment", result);
                }
                return;
            case 4:
                dialogFragment.dismiss();
                Bundle result2 = new Bundle();
                // The reply result carries both the target id and its user id but no commentId,
                // unlike the delete or report result.
                result2.putInt("replyTo", dialogFragment.getReplyTo());
                result2.putString("replyToUid", dialogFragment.getReplyToUid());
                dialogFragment.getParentFragmentManager().setFragmentResult("post_comment_control_reply_comment", result2);
                return;
            // Type 5 and any other value land here: the comment text is copied as plain text with
            // an empty label.
            default:
                dialogFragment.dismiss();
                Context context = dialogFragment.requireContext();
                String commentContent = dialogFragment.getCommentContent();
                String message = dialogFragment.getString(R.string.common_clipboard_copied);
                // A null comment text throws NullPointerException here, before the clipboard is
                // touched.
                commentContent.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", commentContent));
                // The toast is skipped on API 33 and later, where Android shows its own clipboard
                // confirmation, and also when the copied-message string is empty.
                if (message != null && !message.isEmpty() && Build.VERSION.SDK_INT <= 32) {
                    ToastHelper.showToast(0, message);
                }
                return;
        }
    }
}
