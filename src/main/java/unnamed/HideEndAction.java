package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.tac.ui.exam.view.ExamQuestionAllOverlayView;

/**
 * End of the hide animation of the exam question-all overlay: the panel and overlay are reset for
 * the next show and the view is hidden.
 */
public final class HideEndAction implements Runnable {
    public final ExamQuestionAllOverlayView view;
    public final LinearLayout overlay;
    public final LinearLayout panel;
    public final byte kind;

    public HideEndAction(ExamQuestionAllOverlayView view, LinearLayout overlay, LinearLayout panel, byte kind) {
        this.view = view;
        this.overlay = overlay;
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        panel.setTranslationY(0f);
        overlay.setAlpha(1f);
        view.setVisibility(View.GONE);
    }
}
