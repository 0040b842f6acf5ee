/*
 * Callback run when an exam paper download finishes, receiving a Boolean success flag and a
 * message. Kind 0 reports to an ExamCreatePaperActivity. If that activity is still alive, it
 * dismisses the dialog held in tagHolder, then on success opens the combo exam screen with the
 * paper id and finishes itself; otherwise it shows the message as a toast. Any other kind reports
 * to an ExamPaperLauncher. It dismisses the launcher's current dialog, then on success logs and
 * opens the standard exam screen from the launcher's activity; otherwise it logs the failure
 * message. Each branch returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity;
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity;
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaperDownloadCallback implements Function2 {
    public final byte kind;
    public final Object target;
    /**
     * Sent to the next screen as extra_paper_id.
     */
    public final int paperId;

    public PaperDownloadCallback(byte kind, int paperId, Object target) {
        this.kind = kind;
        this.target = target;
        this.paperId = paperId;
    }

    @Override
    public final Object invoke(Object success, Object message) {
        byte kind = this.kind;
        int paperId = this.paperId;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    boolean doSuccessTag = ((Boolean) success).booleanValue();
                    String tag = (String) message;
                    int defaultValue = ExamCreatePaperActivity.NO_VALUE;
                    ExamCreatePaperActivity activity = (ExamCreatePaperActivity) this.target;
                    // A finishing or destroyed activity is left untouched, so no dialog is
                    // dismissed and no screen is started from it.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        DialogFragment progressDialog = activity.tagHolder;
                        if (progressDialog != null) {
                            // The state-loss-tolerant dismiss lets the dialog close even after the
                            // activity has saved its state.
                            progressDialog.dismissAllowingStateLoss();
                        }

                        // Cleared so the activity no longer holds the dismissed dialog.
                        activity.tagHolder = null;
                        if (doSuccessTag) {
                            Intent intent = new Intent((Context) activity, DoExamImplComboActivity.class);
                            intent.putExtra("extra_paper_id", paperId);
                            activity.startActivity(intent);
                            // The creation screen finishes itself, so going back from the exam
                            // does not return to it.
                            activity.finish();
                        } else {
                            ToastHelper.showToast(0, tag);
                        }

                        return Unit.INSTANCE;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
            default:
                {
                    boolean downloadSuccess = ((Boolean) success).booleanValue();
                    String errorMessage = (String) message;
                    ExamPaperLauncher launcher = (ExamPaperLauncher) target;
                    ExamDownloadProgressDialogFragment dialog = ((ExamDownloadProgressDialogFragment) launcher.currentDialog);
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }

                    if (downloadSuccess) {
                        ArrayList tags = LogTags.entries;
                        Logger3.i("ExamPaperLauncher", "Paper download complete, entering exam");
                        // The cast requires the launcher's activity to be a FragmentActivity.
                        FragmentActivity host = (FragmentActivity) launcher.activity;
                        host.getClass();
                        Intent intent = new Intent((Context) host, DoExamImplStandardActivity.class);
                        intent.putExtra("extra_paper_id", paperId);
                        host.startActivity(intent);
                    } else {
                        ArrayList tags = LogTags.entries;
                        LogUtils.w("Paper download failed: ", errorMessage, "ExamPaperLauncher");
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
