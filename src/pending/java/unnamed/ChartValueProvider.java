package unnamed;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Supplies one float for the given data set drawn on the given LineChart.
 */
public interface ChartValueProvider {
    float getValue(q11 dataSet, LineChart lineChart);
}
