// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Draws the slices clockwise from the rotation angle, with
// gaps, a hole and a translucent ring, value text inside the slices (as percent when asked) and
// the centre text; the y phase of the animator sweeps the slices in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends Chart<PieData> {
    private final RectF oval = new RectF();
    protected boolean usePercentValues;
    protected boolean drawHole = true;
    protected int holeColor = Color.WHITE;
    protected int transparentCircleColor = Color.WHITE;
    protected int transparentCircleAlpha = 100;
    protected float holeRadius = 50f;
    protected float transparentCircleRadius = 55f;
    protected boolean drawCenterText = true;
    protected CharSequence centerText = "";
    protected float rotationAngle = 270f;
    protected boolean rotationEnabled = true;
    /**
     * The entry label colour and size are only stored here. This stub never draws the entries'
     * labels, while the library draws each PieEntry label inside its slice by default.
     */
    protected int entryLabelColor = Color.WHITE;
    protected float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Translucent ring radius in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    /** Start angle of the first slice, degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        if (set == null) {
            return;
        }
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = set.getYValueSum();
        float phase = s.getPhaseY();
        List<PieEntry> values = set.getValues();
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < values.size() && sum > 0; i++) {
            PieEntry e = values.get(i);
            float sweep = Math.abs(e.getValue()) / sum * 360f * phase;
            if (sweep > 0f) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            angle += sweep;
        }
        // The library cuts the gaps out of the slice shapes so the background shows through; this
        // stub instead paints lines over the slices in the hole colour, which only look like gaps
        // on a background of that colour.
        if (set.sliceSpace > 0f && sum > 0) {
            // Gaps: lines in the background colour along each slice border.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.sliceSpace);
            paint.setColor(holeColor);
            angle = rotationAngle;
            for (PieEntry e : values) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * radius, cy + (float) Math.sin(rad) * radius, paint);
                angle += Math.abs(e.getValue()) / sum * 360f * phase;
            }
            paint.setStyle(Paint.Style.FILL);
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (set.isDrawValuesEnabled() && sum > 0) {
            float inner = drawHole ? radius * holeRadius / 100f : 0f;
            float labelRadius = (inner + radius) / 2f;
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.valueTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            angle = rotationAngle;
            for (PieEntry e : values) {
                float sweep = Math.abs(e.getValue()) / sum * 360f * phase;
                if (sweep > 0f) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float shown = usePercentValues ? Math.abs(e.getValue()) / sum * 100f : e.getValue();
                    String text = formatterFor(set).getPieLabel(shown, e) + (usePercentValues && set.valueFormatter == null ? " %" : "");
                    canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius,
                            cy + (float) Math.sin(mid) * labelRadius - textPaint.ascent() / 2f, textPaint);
                }
                angle += sweep;
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(dp(12f));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy - textPaint.ascent() / 2f, textPaint);
        }
    }
}
