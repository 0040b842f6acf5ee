/*
 * Callback contract that computes one float value from a line data set and the chart it belongs
 * to.
 */
package unnamed;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

public interface ChartValueProvider {
    float getValue(LineDataSet dataSet, LineChart lineChart);
}
