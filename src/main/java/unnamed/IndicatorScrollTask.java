/*
 * Runnable that moves a MagicIndicator to a fixed page index. Every variant does the same thing:
 * it selects the page, then reports a scroll at that page with offset 0.0f, so the indicator rests
 * on the page rather than between pages.
 */
package unnamed;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.tac.ui.exam.view.ExamFilterOverlayView;

public final class IndicatorScrollTask implements Runnable {
    public final byte variant;
    public final MagicIndicator indicator;
    public final int index;

    public IndicatorScrollTask(MagicIndicator indicator, int index, byte classId) {
        this.variant = classId;
        this.indicator = indicator;
        // The index is captured here, so running the task later still targets the page chosen at
        // construction.
        this.index = index;
    }

    @Override
    public final void run() {
        byte classId = this.variant;
        int index = this.index;
        MagicIndicator indicator = this.indicator;
        switch (classId) {
            case 0:
                int i = ExamFilterOverlayView.DEFAULT_INDEX;
                indicator.onPageSelected(index);
                indicator.onPageScrolled(0.0f, index);
                return;
            default:
                int i2 = ExamFilterOverlayView.DEFAULT_INDEX;
                indicator.onPageSelected(index);
                indicator.onPageScrolled(0.0f, index);
                return;
        }
    }
}
