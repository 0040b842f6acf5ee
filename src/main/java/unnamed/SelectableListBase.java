package unnamed;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Both constructors only pass their data sets on to ChartData.
 */
public abstract class SelectableListBase extends ChartData {
    public SelectableListBase(ArrayList arrayList) {
        super(arrayList);
    }

    public SelectableListBase(DataSet[] chartDataSetArr) {
        super(Arrays.asList(chartDataSetArr));
    }
}
