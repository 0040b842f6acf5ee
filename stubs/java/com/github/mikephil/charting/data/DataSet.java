// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Entries of one series with their colours and value text
// settings. The app writes some settings by their short names (h, i, e, f, g, l(), m()).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public final List<T> values = new ArrayList<>();
    public String label;
    public final List<Integer> colors = new ArrayList<>();
    /** Highlight on tap. */
    public boolean h = true;
    /** Draw the value text over each entry. */
    public boolean i = true;
    /** Legend form size, dp. */
    public float e = 8f;
    /** Legend form line width, dp. */
    public float f = 3f;
    /** Legend form dash effect. */
    public DashPathEffect g;
    public float valueTextSize = 10f;
    public int valueTextColor = Color.DKGRAY;
    public ValueFormatter valueFormatter;
    /** Draw the entries' icons. */
    public boolean drawIcons = true;
    public float yMin;
    public float yMax;
    public float xMin;
    public float xMax;

    @SuppressWarnings("unchecked")
    protected DataSet(List<?> entries, String label) {
        if (entries != null) {
            for (Object o : entries) {
                if (o != null) {
                    values.add((T) o);
                }
            }
        }
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        for (T entry : values) {
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
        }
    }

    public int getEntryCount() {
        return values.size();
    }

    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    /** Sets the value text size in dp. */
    public void l(float sizeDp) {
        valueTextSize = sizeDp;
    }

    /** Uses one colour for the whole set. */
    public void m(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColor(int color) {
        m(color);
    }

    public int getColor() {
        return colors.isEmpty() ? Color.BLACK : colors.get(0);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.BLACK : colors.get(index % colors.size());
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        if (newColors != null) {
            colors.addAll(newColors);
        }
    }

    public void setValueTextSize(float sizeDp) {
        l(sizeDp);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setDrawValues(boolean draw) {
        i = draw;
    }

    public boolean isDrawValuesEnabled() {
        return i;
    }

    public boolean isHighlightEnabled() {
        return h;
    }

    public void setHighlightEnabled(boolean enabled) {
        h = enabled;
    }

    public float getFormSize() {
        return e;
    }

    public void setFormSize(float sizeDp) {
        e = sizeDp;
    }

    public float getFormLineWidth() {
        return f;
    }

    public void setFormLineWidth(float widthDp) {
        f = widthDp;
    }

    public DashPathEffect getFormLineDashEffect() {
        return g;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        g = effect;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
