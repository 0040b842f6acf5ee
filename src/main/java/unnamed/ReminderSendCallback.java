/*
 * Hyphenate SDK callback that hands the outcome to Kotlin functions on the main thread. On error
 * it logs the label and message, then posts onError with the message. On success it posts
 * onSuccess. Progress reports are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReminderSendCallback implements EMCallBack {
    public final Function0 onSuccess;
    public final String label;
    public final Function1 onError;

    public ReminderSendCallback(Function0 function0, String str, Function1 function1) {
        this.onSuccess = function0;
        this.label = str;
        this.onError = function1;
    }

    @Override
    public final void onProgress(int i, String str) {
    }

    @Override
    public final void onError(int i, String str) {
        ArrayList arrayList = LogTags.records;
        Logger3.error("ExamPaperRemindHelper", new StringBuilder().append("send reminder to ").append(this.label).append(" failed: ").append(str).toString());
        // A new main-looper Handler is made for each call, so onError runs on the main thread
        // whatever thread the SDK calls from; the error code is not passed on, only the message.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this.onError, str, (byte) 12));
    }

    @Override
    public final void onSuccess() {
        new Handler(Looper.getMainLooper()).post(new FunctionRunnable(this.onSuccess, (byte) 0));
    }
}
