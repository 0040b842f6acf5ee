package unnamed;

import java.util.ArrayList;

/**
 * Both constructors only pass their data sets on to ChartDataBase.
 */
public abstract class SelectableListBase extends ChartDataBase {
    public SelectableListBase(ArrayList arrayList) {
        super(arrayList);
    }

    public SelectableListBase(ChartDataSet[] chartDataSetArr) {
        super(chartDataSetArr);
    }
}
