package unnamed;

import android.view.View;

import com.renvenia.tac.ui.exam.view.ExamQuestionAllOverlayView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clicks of the exam question-all overlay, by kind: 0 the submit button runs onSubmitClick, 1 a tap
 * on the dimmed overlay hides the panel with its animation, 2 a tap on the panel itself is taken
 * and does nothing, so it does not reach the overlay behind it.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final ExamQuestionAllOverlayView view;
    public final byte kind;

    public OverlayClickListener(ExamQuestionAllOverlayView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    public OverlayClickListener(byte kind) {
        this(null, kind);
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                Function0<Unit> onSubmit = view.onSubmitClick;
                if (onSubmit != null) {
                    onSubmit.invoke();
                }
                return;
            case 1:
                view.hide(true);
                return;
            default:
                return;
        }
    }
}
