// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Draws each line series: optional fill under the line, the
// line, circles at the points and value text, grown by the animator's x / y phases.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Path path = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return data;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phaseX = s.getPhaseX();
        float phaseY = s.getPhaseY();
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            int count = (int) Math.ceil(values.size() * phaseX);
            if (count == 0) {
                continue;
            }
            float base = axisLeft.axisMinimum;
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = values.get(i);
                float px = toPixelX(e.getX());
                // Points rise from the axis minimum here; MPAndroidChart multiplies y by phaseY,
                // so its points rise from zero.
                float py = toPixelY(base + (e.getY() - base) * phaseY);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                drawFill(canvas, set, values, count);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() > 0 ? set.getLineWidth() : dp(1.5f));
            canvas.drawPath(path, paint);
            for (int i = 0; i < count; i++) {
                Entry e = values.get(i);
                float px = toPixelX(e.getX());
                float py = toPixelY(base + (e.getY() - base) * phaseY);
                if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, set.getCircleRadius(), paint);
                    if (set.isDrawCircleHoleEnabled() && set.getCircleRadius() > 2f) {
                        // Hole fixed white at half the radius; MPAndroidChart uses the set's hole
                        // colour and hole radius.
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(px, py, set.getCircleRadius() / 2f, paint);
                    }
                }
                // Values still show with exactly maxVisibleCount entries; MPAndroidChart needs
                // fewer.
                if (set.isDrawValuesEnabled() && data.getEntryCount() <= maxVisibleCount) {
                    ValueFormatter formatter = formatterFor(set);
                    textPaint.setTextSize(dp(set.getValueTextSize()));
                    textPaint.setColor(set.valueTextColor);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(formatter.getPointLabel(e), px, py - set.getCircleRadius() - dp(4f), textPaint);
                }
            }
        }
    }

    private void drawFill(Canvas canvas, LineDataSet set, List<Entry> values, int count) {
        Path fill = new Path(path);
        float bottom = toPixelY(Math.max(axisLeft.axisMinimum, Math.min(0f, axisLeft.axisMaximum)));
        fill.lineTo(toPixelX(values.get(count - 1).getX()), bottom);
        fill.lineTo(toPixelX(values.get(0).getX()), bottom);
        fill.close();
        int save = canvas.save();
        canvas.clipPath(fill);
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) bottom);
            drawable.draw(canvas);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.fillColor);
            // Fixed at MPAndroidChart's default fill alpha of 85; a fill alpha set on the data set
            // is ignored.
            paint.setAlpha(85);
            canvas.drawRect(content, paint);
            paint.setAlpha(255);
        }
        canvas.restoreToCount(save);
    }
}
