// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Chart with an x axis and left / right y axes: computes the
// ranges, reserves room for labels, draws grid, axis lines and labels, and maps values to pixels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean drawGridBackground;
    protected int gridBackgroundColor = Color.rgb(240, 240, 240);
    /**
     * These three flags are only stored; unlike MPAndroidChart, this stub has no drag, zoom or
     * pinch gestures.
     */
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Top of the y range as last drawn (left axis). */
    public float getYChartMax() {
        // MPAndroidChart returns the larger of the left and right axis maxima, and for the minimum
        // the smaller of the two; this stub reads the left axis only.
        return axisLeft.axisMaximum;
    }

    public float getYChartMin() {
        return axisLeft.axisMinimum;
    }

    /** x range the data needs; bar charts widen it by half a bar on each side. */
    protected float dataXMin() {
        return data.xMin;
    }

    protected float dataXMax() {
        return data.xMax;
    }

    /** y range the data needs; bar charts include zero. */
    protected float dataYMin() {
        return data.b;
    }

    protected float dataYMax() {
        return data.a;
    }

    protected void calcRanges() {
        xAxis.calculate(dataXMin(), dataXMax());
        axisLeft.calculate(dataYMin(), dataYMax());
        // Both y axes take the range of all data sets; MPAndroidChart gives each axis the range of
        // the sets bound to it.
        axisRight.calculate(dataYMin(), dataYMax());
    }

    public float toPixelX(float x) {
        float range = xAxis.axisMaximum - xAxis.axisMinimum;
        return content.left + (x - xAxis.axisMinimum) / range * content.width();
    }

    /**
     * Every value maps through the left axis, even for a set bound to the right axis, unlike
     * MPAndroidChart, which uses the transformer of the set's own axis.
     */
    public float toPixelY(float y) {
        float range = axisLeft.axisMaximum - axisLeft.axisMinimum;
        return content.bottom - (y - axisLeft.axisMinimum) / range * content.height();
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.o) {
            return 0f;
        }
        textPaint.setTextSize(dp(axis.textSize));
        float widest = 0f;
        for (float v : axis.labelValues()) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return widest + dp(8f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcRanges();
        textPaint.setTextSize(dp(xAxis.textSize));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float xLabelHeight = fm.descent - fm.ascent + dp(6f);
        boolean xLabels = xAxis.isEnabled() && xAxis.o;
        content.left += labelWidth(axisLeft);
        content.right -= labelWidth(axisRight);
        content.top += dp(6f) + (xLabels && xAxis.drawsAtTop() ? xLabelHeight : 0f);
        content.bottom -= (xLabels && xAxis.drawsAtBottom() ? xLabelHeight : dp(4f));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawGrid(canvas);
        int save = canvas.save();
        // Values may spill a few pixels (circles, line width) but not into the label space.
        canvas.clipRect(content.left - dp(4f), content.top - dp(4f), content.right + dp(4f), content.bottom + dp(1f));
        drawData(canvas);
        canvas.restoreToCount(save);
        drawAxes(canvas, fm, xLabelHeight);
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.f);
        paint.setStrokeWidth(Math.max(1f, axis.g));
    }

    private void drawGrid(Canvas canvas) {
        YAxis y = axisLeft.isEnabled() ? axisLeft : axisRight;
        if (y.isEnabled() && y.m) {
            gridPaint(y);
            for (float v : y.labelValues()) {
                float py = toPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.m) {
            gridPaint(xAxis);
            for (float v : xLabelValues()) {
                float px = toPixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
    }

    /** x positions that get a label and a grid line. */
    protected float[] xLabelValues() {
        return xAxis.labelValues();
    }

    private void drawAxes(Canvas canvas, Paint.FontMetrics fm, float xLabelHeight) {
        paint.setStyle(Paint.Style.STROKE);
        // Stroke fixed at 1 dp here; MPAndroidChart uses each axis's own line width.
        paint.setStrokeWidth(Math.max(1f, dp(1f)));
        if (axisLeft.isEnabled() && axisLeft.n) {
            paint.setColor(axisLeft.axisLineColor);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.n) {
            paint.setColor(axisRight.axisLineColor);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.n) {
            paint.setColor(xAxis.axisLineColor);
            if (xAxis.drawsAtBottom()) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
            if (xAxis.drawsAtTop()) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
        }
        drawYLabels(canvas, axisLeft, content.left - dp(4f), Paint.Align.RIGHT);
        drawYLabels(canvas, axisRight, content.right + dp(4f), Paint.Align.LEFT);
        if (xAxis.isEnabled() && xAxis.o) {
            textPaint.setTextSize(dp(xAxis.textSize));
            textPaint.setColor(xAxis.textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xLabelValues()) {
                String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
                float px = toPixelX(v);
                if (xAxis.drawsAtBottom()) {
                    canvas.drawText(label, px, content.bottom + dp(4f) - fm.ascent, textPaint);
                }
                if (xAxis.drawsAtTop()) {
                    canvas.drawText(label, px, content.top - xLabelHeight + dp(2f) - fm.ascent, textPaint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled() || !axis.o) {
            return;
        }
        textPaint.setTextSize(dp(axis.textSize));
        textPaint.setColor(axis.textColor);
        textPaint.setTextAlign(align);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (float v : axis.labelValues()) {
            float py = toPixelY(v) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), x, py, textPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
