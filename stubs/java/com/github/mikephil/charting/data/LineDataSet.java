// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. One line series: line and circle colours, circle size,
// fill under the line. Short names the app writes: k(), n(), I, J, A, x.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /** Draw a hole in each circle. */
    public boolean I = true;
    /** Fill the area under the line. */
    public boolean J;
    /** Draw highlight lines at a tapped entry. */
    public boolean A = true;
    /** Fill drawable, used when J is set. */
    public Drawable x;
    public int circleColor = Color.rgb(140, 234, 255);
    /** Circle radius, px. */
    public float circleRadius = 8f;
    /** Line width, px; 0 means 1.5 dp. */
    public float lineWidth;
    public boolean drawCircles = true;
    public int fillColor = Color.rgb(140, 234, 255);
    /** Dash effect of the highlight lines; null draws them solid. */
    public DashPathEffect highlightDashPathEffect;
    /** Where the fill under the line ends; the stand-in always fills to the bottom of the chart. */
    public Object fillFormatter;

    public LineDataSet(List<?> entries) {
        this(entries, "");
    }

    public LineDataSet(List<?> entries, String label) {
        super(entries, label);
    }

    /** Sets the circle colour. */
    public void k(int color) {
        circleColor = color;
    }

    /** Sets the circle radius in px. */
    public void n(int radiusPx) {
        circleRadius = radiusPx;
    }

    public void setCircleColor(int color) {
        k(color);
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleRadius(float radiusPx) {
        circleRadius = radiusPx;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setLineWidth(float widthPx) {
        lineWidth = widthPx;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean draw) {
        I = draw;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return I;
    }

    public void setDrawFilled(boolean fill) {
        J = fill;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return J;
    }

    public void setFillDrawable(Drawable drawable) {
        x = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return x;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawHighlightIndicators(boolean draw) {
        A = draw;
    }
}
