// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. All series of one chart and their combined range; the y
// range is also readable by its short names a (maximum) and b (minimum).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    public final List<T> dataSets = new ArrayList<>();
    /** Largest y of all sets. */
    public float a;
    /** Smallest y of all sets. */
    public float b;
    public float xMin;
    public float xMax;

    @SuppressWarnings("unchecked")
    protected ChartData(List<?> sets) {
        if (sets != null) {
            for (Object set : sets) {
                if (set != null) {
                    dataSets.add((T) set);
                }
            }
        }
        calcMinMax();
    }

    public void calcMinMax() {
        a = -Float.MAX_VALUE;
        b = Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            a = Math.max(a, set.yMax);
            b = Math.min(b, set.yMin);
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
        }
        if (getEntryCount() == 0) {
            a = b = xMin = xMax = 0f;
        }
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getYMax() {
        return a;
    }

    public float getYMin() {
        return b;
    }
}
