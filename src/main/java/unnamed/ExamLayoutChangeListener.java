package unnamed;

import android.view.View;

import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity;

/**
 * One-shot listener: it removes itself on the first layout change, then scrolls an indicator to the
 * stored position with offset 0. Mode 0 scrolls the textbook-version indicator and then updates the
 * title. Other modes scroll the system indicator.
 */
public final class ExamLayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte mode;
    public final CheckChildExamActivity activity;
    public final int position;

    public ExamLayoutChangeListener(CheckChildExamActivity activity, int position, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        byte mode = this.mode;
        int position = this.position;
        CheckChildExamActivity activity = this.activity;
        // Throws on a null view before anything runs.
        view.getClass();
        switch (mode) {
            case 0:
                view.removeOnLayoutChangeListener(this);
                ((ActivityParentCheckChildExamBinding) activity.getBinding()).indicatorTextbookVersion.onPageScrolled(0.0F, position);
                activity.updateTitle();
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                ((ActivityParentCheckChildExamBinding) activity.getBinding()).indicatorSystem.onPageScrolled(0.0F, position);
                return;
        }
    }
}
