// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Vertical axis on the left or right of the content.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public final AxisDependency side;
    /** Space above the data maximum, as a share of the range, when the top follows the data. */
    public float spaceTop = 0.1f;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        float top = customMax ? dataMax : dataMax + (range == 0f ? Math.abs(dataMax) * spaceTop : range * spaceTop);
        super.calculate(dataMin, top);
    }
}
