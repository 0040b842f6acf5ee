/*
 * Bar chart data built from a list or array of data sets, adding a public barWidth to
 * SelectableListBase.
 */
package unnamed;

import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;

public final class BarChartData extends SelectableListBase {
    public float barWidth;

    public BarChartData(ArrayList dataSets) {
        super(dataSets);
    }

    public BarChartData(DataSet[] dataSets) {
        super(dataSets);
    }
}
