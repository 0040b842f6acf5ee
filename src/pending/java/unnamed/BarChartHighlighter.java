/*
 * Finds highlights on a BarChart. It supplies the bar data, measures distance from the first and
 * third arguments only, and refines the base highlight for stacked data sets. getHighlight maps
 * the touch into chart values with the chart's transformer and keeps the base result for sets with
 * one stack entry or fewer. For stacked sets, it keeps the result only when findEntry returns an
 * entry at the mapped point.
 */
package unnamed;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

public final class BarChartHighlighter extends HighlightFinder {
    @Override // unnamed.HighlightFinder
    public final SelectableListBase getChartData() {
        return ((BarChart) this.chart).getBarData();
    }

    @Override // unnamed.HighlightFinder
    public final float distance(float f, float f2, float f3, float f4) {
        // The second and fourth arguments have no effect, so only the horizontal gap decides which
        // bar is nearest.
        return Math.abs(f - f3);
    }

    @Override // unnamed.HighlightFinder
    public final ChartHighlight getHighlight(float x, float y) {
        ChartHighlight highlight = super.getHighlight(x, y);
        if (highlight == null) {
            return null;
        }
        BarChartProvider chart = this.chart;
        ViewBindingHolder transformer = chart.transformer;
        transformer.getClass();
        MutablePoint point = MutablePoint.obtain(0.0d, 0.0d);
        transformer.mapPoint(x, y, point);
        BarDataSetStyled dataSet = (BarDataSetStyled) ((BarChart) chart).getBarData().b(highlight.dataSetIndex);
        // Sets with a stack size of one or less return the base highlight unchanged, after the
        // pooled point is handed back to MutablePoint.
        if (dataSet.stackSize <= 1) {
            MutablePoint.recycle(point);
            return highlight;
        }
        // Stacked bars only yield a highlight when an entry exists at the touched value
        BarEntry barEntry = (BarEntry) dataSet.findEntry((float) point.x, (float) point.y, 3);
        if (barEntry == null) {
            return null;
        }
        return highlight;
    }

    public BarChartHighlighter(BarChartProvider chart) {
        super(chart);
    }
}
