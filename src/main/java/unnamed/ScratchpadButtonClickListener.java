/*
 * Click handler for the scratchpad overlay with two actions, chosen by the mode byte. Mode 0 wipes
 * the drawing. Any other mode hides the overlay, and when the panel has a height it first slides
 * the panel down and passes completion to an end action that receives both the panel and the
 * overlay.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.renvenia.tac.ui.exam.view.ExamScratchpadDrawingView;
import com.renvenia.tac.ui.exam.view.ExamScratchpadOverlayView;

public final class ScratchpadButtonClickListener implements View.OnClickListener {
    public final byte mode;
    public final ExamScratchpadOverlayView overlay;

    public ScratchpadButtonClickListener(ExamScratchpadOverlayView overlayView, byte b) {
        this.mode = b;
        this.overlay = overlayView;
    }

    @Override 
    public final void onClick(View view) {
        byte b = this.mode;
        ExamScratchpadOverlayView overlayView = this.overlay;
        switch (b) {
            case 0:
                ExamScratchpadDrawingView examScratchpadDrawingView = (ExamScratchpadDrawingView) overlayView.binding.sixth;
                // Clearing the stored paths and the in-progress path and then invalidating leaves
                // a blank canvas.
                examScratchpadDrawingView.paths.clear();
                examScratchpadDrawingView.currentPath = null;
                examScratchpadDrawingView.invalidate();
                break;
            default:
                int i = ExamScratchpadOverlayView.DEFAULT_INDEX;
                // 0 is View.VISIBLE, so an overlay that is already hidden is left alone.
                if (overlayView.getVisibility() == 0) {
                    LinearLayout panel = (LinearLayout) overlayView.binding.third;
                    // Any running panel animation is cancelled first, so two slides never compete.
                    panel.animate().cancel();
                    int height = panel.getHeight();
                    // A panel with no measured height has nothing to slide, so the overlay is
                    // hidden at once; 8 is View.GONE.
                    if (height <= 0) {
                        overlayView.setVisibility(8);
                        break;
                    } else {
                        // The dragging flag is set before the slide and is not cleared in this
                        // method; the slide moves the panel down by its own height, for example
                        // 600px for a 600px panel, over 240 ms.
                        overlayView.dragging = true;
                        // Slide the panel out of view before hiding the overlay
                        panel.animate()
                                .translationY((float) height)
                                .setDuration(240)
                                .setInterpolator(new DecelerateInterpolator())
                                .withEndAction(new DispatchRunnable2(panel, overlayView, (byte) 13))
                                .start();
                        break;
                    }
                }
                break;
        }
    }
}
