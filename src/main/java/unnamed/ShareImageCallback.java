/*
 * Callback for sending an image to the person behind a FansComment, reporting back to a
 * ShareAlertDialogFragment. Errors and progress are logged with the comment's nickname. On
 * success, an OpenChatRunnable is posted to the main thread if the fragment is still added. The
 * dialog is dismissed after both error and success.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.renvenia.tac.model.bean.fans.FansComment;
import com.hyphenate.EMCallBack;

import java.util.ArrayList;

public final class ShareImageCallback implements EMCallBack {
   public final ShareAlertDialogFragment dialog;
   public final FansComment comment;

   public ShareImageCallback(ShareAlertDialogFragment dialog, FansComment comment){
      this.dialog = dialog;
      this.comment = comment;
   }

   @Override
   public final void onError(int code, String message) {
      ArrayList entries = LogTags.entries;
      Logger3.logError("ShareAlertDialogFragment", "send image to " + this.comment.getNickname() + " failed: " + message);
      this.dialog.dismiss();
   }

   @Override
   public final void onProgress(int progress, String status) {
      ArrayList entries = LogTags.entries;
      Logger3.logInfo("ShareAlertDialogFragment", CommonUtils2.messageBuilder(progress, "send image to ", this.comment.getNickname(), " onProgress: ", ", status: ").append(status).toString());
   }

   @Override
   public final void onSuccess() {
      ShareAlertDialogFragment fragment = this.dialog;
      // When the fragment is no longer attached, the chat is not opened, but the dismiss below
      // still runs.
      if (fragment.isAdded()) {
         Handler handler = new Handler(Looper.getMainLooper());
         handler.post(new OpenChatRunnable(fragment, this.comment, (byte) 0));
      }

      fragment.dismiss();
   }
}
