// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Draws each bar from zero to its value (optionally with a
// gradient and a shadow column), value text above it, and one x label per bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private final RectF bar = new RectF();
    protected boolean drawBarShadow;
    protected int barShadowColor = 0xFFEEEEEE;
    protected boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return data;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    /** Widens the x range by half a bar on each side so the outer bars are not cut. */
    public void setFitBars(boolean fit) {
        // fitBars is only stored: dataXMin and dataXMax widen the x range by half a bar whether or
        // not it is set, while MPAndroidChart widens it only with fit-bars on.
        fitBars = fit;
        invalidate();
    }

    @Override
    protected float dataXMin() {
        return data.xMin - data.barWidth / 2f;
    }

    @Override
    protected float dataXMax() {
        return data.xMax + data.barWidth / 2f;
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, data.b);
    }

    @Override
    protected float dataYMax() {
        return Math.max(0f, data.a);
    }

    @Override
    protected float[] xLabelValues() {
        // One label per entry of the first set; MPAndroidChart places x labels by the axis label
        // count and granularity instead.
        BarDataSet first = data.getDataSetByIndex(0);
        if (first == null || first.getEntryCount() == 0) {
            return new float[0];
        }
        List<BarEntry> values = first.getValues();
        float[] xs = new float[values.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = values.get(i).getX();
        }
        return xs;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.barWidth / 2f;
        float phaseY = s.getPhaseY();
        float zero = toPixelY(Math.max(axisLeft.axisMinimum, Math.min(0f, axisLeft.axisMaximum)));
        boolean drawValues = data.getEntryCount() < maxVisibleCount;
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setShader(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(barShadowColor);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = toPixelY(e.getY() * phaseY);
                bar.set(left, Math.min(top, zero), right, Math.max(top, zero));
                paint.setStyle(Paint.Style.FILL);
                if (set.hasGradient) {
                    paint.setShader(new LinearGradient(0, bar.bottom, 0, bar.top,
                            set.gradientStart, set.gradientEnd, Shader.TileMode.CLAMP));
                } else {
                    paint.setShader(null);
                    paint.setColor(set.getColor(i));
                }
                canvas.drawRect(bar, paint);
                paint.setShader(null);
                if (set.isDrawValuesEnabled() && drawValues) {
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.valueTextColor);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    float y = e.getY() >= 0 ? bar.top - dp(4.5f) : bar.bottom + dp(4.5f) - textPaint.ascent();
                    canvas.drawText(formatterFor(set).getBarLabel(e), bar.centerX(), y, textPaint);
                }
            }
        }
    }
}
