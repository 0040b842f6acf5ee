// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Base chart view: holds the data, description, legend and
// the entrance animator {@code s}, reserves the offsets and draws the "no data" text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class Chart<T extends ChartData<?>> extends View {
    /** Entrance animation phases; ObjectAnimators target it as "phaseX" / "phaseY". */
    public final ChartAnimator s;
    protected T data;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    /**
     * Stored only: this stub handles no touch, so unlike MPAndroidChart there is no tap
     * highlighting, dragging or fling deceleration, whatever these fields hold.
     */
    protected boolean touchEnabled = true;
    protected boolean highlightPerTap = true;
    protected float dragDeceleration = 0.9f;
    protected int maxVisibleCount = 100;
    protected ValueFormatter valueFormatter;
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    protected String noDataText = "No chart data available.";

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        s = new ChartAnimator(animation -> postInvalidateOnAnimation());
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        if (data != null) {
            data.calcMinMax();
        }
        onDataChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Hook for subclasses to recompute ranges after new data. */
    protected void onDataChanged() {
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDeceleration = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    /** Formatter for value text of sets that have none of their own. */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setExtraLeftOffset(float dp) {
        extraLeft = dp;
    }

    public void setExtraTopOffset(float dp) {
        extraTop = dp;
    }

    public void setExtraRightOffset(float dp) {
        extraRight = dp;
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = dp;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void animateX(int durationMillis) {
        s.animateX(durationMillis);
    }

    protected ValueFormatter formatterFor(DataSet<?> set) {
        if (set.valueFormatter != null) {
            return set.valueFormatter;
        }
        if (valueFormatter != null) {
            return valueFormatter;
        }
        return new ValueFormatter() {
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        content.set(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom));
        if (legend.isEnabled() && legend.j != 1) {
            content.bottom -= drawLegend(canvas);
        }
        drawChart(canvas);
        if (description.isEnabled() && !description.text.isEmpty()) {
            textPaint.setColor(description.textColor);
            textPaint.setTextSize(dp(description.textSize));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, content.right, content.bottom - dp(2f), textPaint);
        }
    }

    /** Draws one colour key and label per data set along the bottom; returns the height used. */
    protected float drawLegend(Canvas canvas) {
        textPaint.setTextSize(dp(legend.textSize));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float height = lineHeight + dp(6f) + legend.c;
        float y = content.bottom - legend.c - dp(3f);
        float x = content.left;
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            float form = dp(set.e);
            if (legend.j != 2) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                float top = y - lineHeight / 2f - form / 2f + fm.descent / 2f;
                if (legend.j == 5) {
                    canvas.drawCircle(x + form / 2f, top + form / 2f, form / 2f, paint);
                } else {
                    canvas.drawRect(x, top, x + form, top + form, paint);
                }
            }
            x += form + dp(4f);
            String label = set.label == null ? "" : set.label;
            textPaint.setColor(legend.textColor);
            canvas.drawText(label, x, y - fm.descent, textPaint);
            x += textPaint.measureText(label) + dp(legend.m) + dp(4f);
        }
        return height;
    }

    /** Draws axes and data inside {@link #content}. */
    protected abstract void drawChart(Canvas canvas);
}
