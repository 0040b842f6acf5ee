/*
 * Waits for a global layout pass in which the chart has a nonzero height, and only then checks
 * targetWidth against chart.generation before invoking the callback.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.renvenia.tac.widget.barchart.StudyBarChart;

// 图表完成布局后移除监听；若代次未变则回调 invoke()
public final class BarChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public final void onGlobalLayout() {
        StudyBarChart chart = this.chart;
        // Passes with zero height leave the listener registered, so a later layout pass can try
        // again.
        if (chart.getHeight() > 0) {
            chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (targetWidth != chart.generation) {
                return;
            }
            callback.invoke();
        }
    }

    public final BarChartAnimator callback;
    public final StudyBarChart chart;
    public final int targetWidth;

    public BarChartLayoutListener(StudyBarChart chart, int targetWidth, BarChartAnimator callback) {
        this.chart = chart;
        this.targetWidth = targetWidth;
        this.callback = callback;
    }
}
