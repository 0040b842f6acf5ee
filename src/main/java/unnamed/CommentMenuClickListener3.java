/*
 * Handles clicks for several buttons of the post bottom dialog, with the action byte choosing the
 * behaviour. Actions 0 to 2 play a 0.9 scale-click animation on one button and pass a new listener
 * for action 4, 5 or 3 along with it. Actions 3 and up dismiss the dialog and post a fragment
 * result to the parent fragment manager. The request key tells the parent whether the choice was
 * reply, copy, delete or report, and each result carries an empty Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

public final class CommentMenuClickListener3 implements View.OnClickListener {
   public final byte action;
   public final PostBottomDialogFragment fragment;


   public CommentMenuClickListener3(PostBottomDialogFragment fragment, byte action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      byte action = this.action;
      PostBottomDialogFragment fragment = this.fragment;
      switch(action) {
      case 0: {
         ViewBindingHolder binding = fragment.binding;
         AppCommonUtils.animateScaleClick((TextView)binding.addButtonText, 0.9F, new CommentMenuClickListener3(fragment, (byte)4));
         return;
      }
      case 1: {
         ViewBindingHolder binding = fragment.binding;
         AppCommonUtils.animateScaleClick((TextView)binding.homeListener, 0.9F, new CommentMenuClickListener3(fragment, (byte)5));
         return;
      }
      case 2: {
         ViewBindingHolder binding = fragment.binding;
         AppCommonUtils.animateScaleClick((TextView)binding.addListener, 0.9F, new CommentMenuClickListener3(fragment, (byte)3));
         return;
      }
      case 3: {
         fragment.dismiss();
         String postUserId = fragment.userId;
         // With no account or no user, currentUserId is null. TextUtils.equals then matches only
         // if the post's userId is also null, in which case the delete result is sent.
         UserAccount account = TacAccountManager.currentAccount;
         UserBean user;
         String currentUserId;
         if(account != null && (user = account.getUser()) != null) {
            currentUserId = user.getUser_id();
         } else {
            currentUserId = null;
         }

         // Own posts can be deleted, other users' posts only reported.
         if(TextUtils.equals(currentUserId, postUserId)) {
            fragment.getParentFragmentManager().setFragmentResult("post_comment_control_delete_post", new Bundle());
         } else {
            fragment.getParentFragmentManager().setFragmentResult("post_comment_control_report_post", new Bundle());
         }

         return;
      }
      case 4:
         fragment.dismiss();
         fragment.getParentFragmentManager().setFragmentResult("post_comment_control_reply_post", new Bundle());
         return;
      // Covers action 5 and any other byte outside 0 to 4, such as a negative value.
      default:
         fragment.dismiss();
         fragment.getParentFragmentManager().setFragmentResult("post_comment_control_copy_post", new Bundle());
      }
   }
}
