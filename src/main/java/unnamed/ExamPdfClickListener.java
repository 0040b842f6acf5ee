/*
 * Handles clicks for an ExamPdfActivity, with the behaviour picked by a mode byte fixed at
 * construction: mode 0 calls handleBack and any other mode calls launchPurchase.
 */
package unnamed;

import android.view.View;

import com.renvenia.tac.ui.exam.activity.ExamPdfActivity;

public final class ExamPdfClickListener implements View.OnClickListener {
    public final byte mode;
    public final ExamPdfActivity activity;

    public ExamPdfClickListener(ExamPdfActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        ExamPdfActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.handleBack();
                break;
            default:
                activity.launchPurchase();
                break;
        }
    }
}
