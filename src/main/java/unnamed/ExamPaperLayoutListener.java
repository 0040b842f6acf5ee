package unnamed;

import android.view.View;

import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity;

/**
 * One-shot listener: on the first layout change it unregisters and selects the first page of an
 * indicator. Mode 0 selects it on the difficulty indicator, every other mode on the topic count one.
 */
public final class ExamPaperLayoutListener implements View.OnLayoutChangeListener {
    public final byte mode;
    public final ExamCreatePaperActivity activity;

    public ExamPaperLayoutListener(ExamCreatePaperActivity examCreatePaperActivity, byte b) {
        this.mode = b;
        this.activity = examCreatePaperActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                view.getClass();
                // It is removed before selecting, so later layout passes never pull the indicator
                // back to the first page.
                view.removeOnLayoutChangeListener(this);
                ((ActivityStudentExamComboTestsBinding) this.activity.getBinding()).indicatorDifficulty.onPageSelected(0);
                return;
            default:
                view.getClass();
                view.removeOnLayoutChangeListener(this);
                ((ActivityStudentExamComboTestsBinding) this.activity.getBinding()).indicatorTopicCount.onPageSelected(0);
                return;
        }
    }
}
