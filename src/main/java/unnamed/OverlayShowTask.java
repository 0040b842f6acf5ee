/*
 * Runnable that shows an ExamQuestionAllOverlayView in two steps. Variant 0 makes the view
 * visible, sets the secondary layout's click listener, then posts variant 1 onto that layout.
 * Variant 1, and any other variant, call show(). Each step first checks isAttachedToWindow, so a
 * run after detachment does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.tac.ui.exam.view.ExamQuestionAllOverlayView;

public final class OverlayShowTask implements Runnable {
    public final byte variant;
    public final ExamQuestionAllOverlayView view;

    public OverlayShowTask(ExamQuestionAllOverlayView view, byte classId) {
        this.variant = classId;
        this.view = view;
    }

    @Override
    public final void run() {
        byte classId = this.variant;
        ExamQuestionAllOverlayView view = this.view;
        switch (classId) {
            case 0:
                int i = ExamQuestionAllOverlayView.DEFAULT_INDEX;
                if (view.isAttachedToWindow()) {
                    view.setVisibility(View.VISIBLE);
                    MultiRoleHolder holder = view.binding;
                    ((LinearLayout) holder.secondary).setOnClickListener(new OverlayClickListener(view, (byte) 1));
                    ((LinearLayout) holder.secondary).post(new OverlayShowTask(view, (byte) 1));
                }
                return;
            case 1:
                int i2 = ExamQuestionAllOverlayView.DEFAULT_INDEX;
                if (view.isAttachedToWindow()) {
                    view.show();
                }
                return;
            default:
                int i3 = ExamQuestionAllOverlayView.DEFAULT_INDEX;
                if (view.isAttachedToWindow()) {
                    view.show();
                }
                return;
        }
    }
}
