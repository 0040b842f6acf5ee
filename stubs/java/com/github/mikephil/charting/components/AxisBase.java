// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Range, labels, grid and line settings of one axis. The app
// calls both the readable setters and the short names (e, d, g, b, f, g, m, n, o, r).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** Grid line colour. */
    public int f = Color.LTGRAY;
    /** Grid line width, px (0 means 1 px). */
    public float g = 1f;
    /** Draw grid lines. */
    public boolean m = true;
    /** Draw the axis line. */
    public boolean n = true;
    /** Draw the labels. */
    public boolean o = true;
    /** Labels only at whole steps (granularity 1). */
    public boolean r;

    public int axisLineColor = Color.GRAY;
    public int labelCount = 6;
    /** Draw limit lines behind the data; the stand-in keeps no limit lines. */
    public boolean drawLimitLinesBehindData;
    public boolean customMin;
    public boolean customMax;
    public float axisMinimum;
    public float axisMaximum;
    private ValueFormatter valueFormatter;

    /** Drops custom range and label settings, so the range follows the data again. */
    public void b() {
        customMin = false;
        customMax = false;
        labelCount = 6;
        r = false;
    }

    public void resetAxis() {
        b();
    }

    /** Sets a fixed minimum. */
    public void e(float min) {
        customMin = true;
        axisMinimum = min;
    }

    /** Sets a fixed maximum. */
    public void d(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** Sets the number of labels, 2 to 25. */
    public void g(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public void setAxisMinimum(float min) {
        e(min);
    }

    public void setAxisMaximum(float max) {
        d(max);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Removes all limit lines; the stand-in keeps none, so nothing changes. */
    public void removeAllLimitLines() {
    }

    public void setLabelCount(int count) {
        g(count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setDrawGridLines(boolean draw) {
        m = draw;
    }

    public void setDrawAxisLine(boolean draw) {
        n = draw;
    }

    public void setDrawLabels(boolean draw) {
        o = draw;
    }

    public void setGridColor(int color) {
        f = color;
    }

    public void setGridLineWidth(float widthPx) {
        g = widthPx;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGranularityEnabled(boolean enabled) {
        r = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    /** Applies the data range unless a fixed minimum / maximum was set; never an empty range. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            if (!customMin) {
                min -= 1f;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }

    /** Label values from minimum to maximum: labelCount evenly spaced, or whole numbers when r. */
    public float[] labelValues() {
        int count = Math.max(2, labelCount);
        float min = axisMinimum;
        float max = axisMaximum;
        float step = (max - min) / (count - 1);
        if (r && step < 1f) {
            step = 1f;
        }
        if (r) {
            step = (float) Math.ceil(step);
        }
        int n = (int) Math.floor((max - min) / step + 1e-4f) + 1;
        float[] values = new float[Math.max(1, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + i * step;
        }
        return values;
    }
}
