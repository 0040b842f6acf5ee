/*
 * Contract that exposes a chart's data, its Y-axis minimum and maximum, the maximum visible count
 * and the highlight distance limit.
 */
package unnamed;

import com.github.mikephil.charting.data.ChartData;

public interface ChartDataProvider {
    ChartData getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();

    float getYChartMax();

    float getYChartMin();
}
