// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. One bar series; bars may be filled with a vertical
// gradient from the start colour at the bottom to the end colour at the top.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public boolean hasGradient;
    public int gradientStart;
    public int gradientEnd;

    public BarDataSet(List<?> entries, String label) {
        super(entries, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        hasGradient = true;
        gradientStart = startColor;
        gradientEnd = endColor;
    }
}
