/*
 * Chat-send callback for sharing to the author of a fan comment. Every outcome is logged with the
 * comment's nickname. An error closes the dialog, and success posts a runnable to the main thread
 * that carries on with the same fragment and comment.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.renvenia.tac.model.bean.fans.FansComment;
import com.hyphenate.EMCallBack;

import java.util.ArrayList;

public final class ShareMessageCallback implements EMCallBack {
    public final FansComment comment;
    public final ShareAlertDialogFragment fragment;

    public ShareMessageCallback(ShareAlertDialogFragment fragment, FansComment comment) {
        this.comment = comment;
        this.fragment = fragment;
    }

    @Override public final void onError(int code, String error) {
        ArrayList tags = LogTags.TAGS;
        Logger3.info("ShareAlertDialogFragment", "send message to " + this.comment.getNickname() + " failed: " + error);
        // Failure closes the dialog here; success does not dismiss it directly.
        this.fragment.dismiss();
    }

    @Override public final void onProgress(int progress, String status) {
        ArrayList tags = LogTags.TAGS;
        // The builder receives the progress number and the nickname, and the status is appended
        // last.
        StringBuilder builder = CommonUtils2.concatIntPairToBuilder(progress, "send message to ", comment.getNickname(), " onProgress: ", ", status: ");
        builder.append(status);
        Logger3.info("ShareAlertDialogFragment", builder.toString());
    }

    @Override public final void onSuccess() {
        ArrayList tags = LogTags.TAGS;
        FansComment comment = this.comment;
        Logger3.info("ShareAlertDialogFragment", "send message to " + comment.getNickname() + " success");
        ShareAlertDialogFragment fragment = this.fragment;
        
        // isAdded is checked when the callback fires. Posting to the main looper moves the
        // follow-up onto the UI thread, whatever thread delivers onSuccess.
        if (fragment.isAdded()) {
            new Handler(Looper.getMainLooper()).post(new OpenChatRunnable(fragment, comment, (byte)1));
        }
    }
}
