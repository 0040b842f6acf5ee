/*
 * Draws a chart's vertical axis onto a Canvas: the value labels, the axis line and the horizontal
 * grid lines, all taken from YAxisSettings. getTransformedPositions turns the axis entry values
 * into screen y coordinates, and both drawLabels and drawGridLines rely on it. When axis.position
 * is 1, the labels and axis line sit at the left edge of the viewport's content rectangle;
 * otherwise they sit at the right edge. The positions buffer is reused between draws and replaced
 * only when the entry count changes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class YAxisRenderer extends AxisRendererBase {

    public final Path gridPath = new Path();
    public final RectF clipBounds = new RectF();
    /**
     * Holds interleaved x,y pairs, 2 floats per entry; callers read only the odd (y) slots.
     */
    public float[] positions = new float[2];
    public final Path tempPath = new Path();
    public final float[] pointBuffer = new float[2];
    public final YAxisSettings axis;

    public YAxisRenderer(
            final MatrixZoomHelper viewRT,
            final YAxisSettings Y,
            final ViewBindingHolder transformer) {
        super(viewRT, transformer, Y);

        this.axis = Y;

        // The label paint gets black 10dp defaults only when a viewport is supplied.
        if (viewRT != null) {
            this.labelPaint.setColor(0xFF000000);
            this.labelPaint.setTextSize(DensityUtils.dpToPx(10f));

            final Paint paint = new Paint(1);
            paint.setColor(0xFF888888);
            paint.setStrokeWidth(1f);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    public final float[] getTransformedPositions() {
        final YAxisSettings ax = this.axis;
        final float[] positions = this.positions;
        final int len = positions.length;
        // Example: 5 entries need 10 floats, so a 2-float buffer is replaced, while a 10-float one
        // is reused as is.
        final int count = ax.entryCount * 2;
        if (len != count) {
            this.positions = new float[count];
        }
        final float[] transformed = this.positions;
        int k = 0;
        while (k < transformed.length) {
            // k / 2 maps a pair index to its entry: k = 4 reads entries[2] into slot 5. Even x
            // slots are never written and keep their previous contents.
            float v = ax.entries[k / 2];
            transformed[k+1]= v;
            k += 2;
        }
        // The array handed to transformer.mapPoints2 is the one returned, so callers see whatever
        // that call wrote into it.
        this.transformer.mapPoints2(transformed);
        return transformed;
    }

    public final void drawLabels(final Canvas c) {
        final MatrixZoomHelper mViewPortHandler = (MatrixZoomHelper)this.viewPort;
        final YAxisSettings ax = this.axis;
        if (ax.enabled && ax.drawLabels) {
            final float[] p = this.getTransformedPositions();
            final Paint paint = this.labelPaint;
            // The label paint is reset on every draw: default typeface, the axis text size, and
            // opaque black, since -0x1000000 is 0xFF000000.
            paint.setTypeface(null);
            paint.setTextSize(ax.labelTextSize);
            paint.setColor(-0x1000000);
            final float xOffset = ax.labelPadding;
            final float labelOffset = ax.labelOffset;
            final float heightDivisor = (float) 2.5;
            // The baseline is moved below the mapped y by labelOffset plus the height of "A"
            // divided by 2.5; a 25 px glyph with no offset gives 10 px.
            float scaledTextHeight = DensityUtils.calcTextHeight(paint, "A") / heightDivisor;
            final float yOffset = labelOffset + scaledTextHeight;
            float xPos;
            // Position 1 right-aligns labels so they end labelPadding left of the content area;
            // any other value left-aligns them to start labelPadding to its right.
            if (ax.position == 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
                xPos = mViewPortHandler.contentRect.left - xOffset;
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
                xPos = mViewPortHandler.contentRect.right + xOffset;
            }
            String s;
            for (int i = 0, limit = ax.entryCount; i < limit; i++) {
                ValueFormatter2 formatter = ax.valueFormatter;
                // entryCount can exceed the entries array; those extra slots draw an empty string
                // at their position.
                if (i >= 0 && i < ax.entries.length) {
                    // Recreate the default formatter when none is set or its decimal count is stale
                    if (formatter == null || formatter instanceof DefaultValueFormatter && ((DefaultValueFormatter)formatter).mDecimalDigits != ax.decimals) {
                        int decimals = ax.decimals;
                        DefaultValueFormatter created = new DefaultValueFormatter();
                        formatter = created;
                        created.mDecimalDigits = decimals;
                        // Builds the fraction part of the pattern: 2 decimals give ".00", so the
                        // pattern is "###,###,###,##0.00"; 0 decimals add nothing. The new
                        // formatter is stored on the axis for later labels to reuse.
                        StringBuffer buffer = new StringBuffer();
                        for (int j = 0; j < decimals; j++) {
                            if (j == 0) {
                                buffer.append(".");
                            }
                            buffer.append("0");
                        }
                        final String pattern = "###,###,###,##0" + buffer.toString();
                        created.mFormat = new DecimalFormat(pattern);
                        ax.valueFormatter = created;
                    }

                    s = formatter.formatValue(ax.entries[i]);
                } else s="";
                float yPos = p[i * 2 + 1] + yOffset;
                c.drawText(s, xPos, yPos, paint);
            }
        }
    }

    public final void drawAxisLine(final Canvas c) {
        final YAxisSettings ax = this.axis;
        if (ax.enabled && ax.drawAxisLine) {
            final Paint paint = this.axisLinePaint;
            // -0x777778 is 0xFF888888, an opaque grey; colour and width are set on every call.
            paint.setColor(-0x777778);
            paint.setStrokeWidth(1f);
            // The line goes on the same edge as the labels: left for position 1, right otherwise.
            if (ax.position != 1) {
                MatrixZoomHelper viewPortHandler = (MatrixZoomHelper) this.viewPort;
                float x = viewPortHandler.contentRect.right;
                c.drawLine(x, viewPortHandler.contentRect.top, x, viewPortHandler.contentRect.bottom, paint);
            } else {
                MatrixZoomHelper viewPortHandler = (MatrixZoomHelper) this.viewPort;
                float x = viewPortHandler.contentRect.left;
                c.drawLine(x, viewPortHandler.contentRect.top, x, viewPortHandler.contentRect.bottom, paint);
            }
        }
    }

    public final void drawGridLines(final Canvas c) {
        final MatrixZoomHelper mViewPortHandler = (MatrixZoomHelper)this.viewPort;
        final YAxisSettings ax = this.axis;
        if (ax.enabled && ax.drawGridLines) {
            // The save count lets restoreToCount undo the clip applied below.
            int clipRestore = c.save();
            RectF viewportReference = mViewPortHandler.contentRect;
            RectF contentRect = mViewPortHandler.contentRect;
            RectF clipBounds = this.clipBounds;
            clipBounds.set(viewportReference);
            // A negative vertical inset grows the clip by the grid width above and below, so lines
            // on the top or bottom edge are not cut in half.
            clipBounds.inset(0f, -this.baseAxis.gridWidth);
            c.clipRect(clipBounds);
            float[] pos = this.getTransformedPositions();
            int gridColor = ax.gridColor;
            Paint gridPaint = this.gridPaint;
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(ax.gridWidth);
            gridPaint.setPathEffect(ax.gridPathEffect);
            Path p = this.gridPath;
            p.reset();
            int i = 0;
            // Each y pair yields one horizontal line across the content width; 3 entries mean 3
            // drawPath calls.
            while (i < pos.length) {
                int yIndex = i + 1;
                p.moveTo(contentRect.left, pos[yIndex]);
                p.lineTo(contentRect.right, pos[yIndex]);
                c.drawPath(p, gridPaint);
                // The path is reset after each draw so lines are not redrawn as they accumulate.
                p.reset();
                i+=2;
            }
            c.restoreToCount(clipRestore);
        }
    }

    public final void prepareEntries() {
        final YAxisSettings ax = this.axis;
        final ArrayList limitLines = ax.limitLines;
        // With no limit lines the method returns before touching the shared buffers.
        if (limitLines.size() <= 0) {
            return;
        }
        // The shared point buffer and temporary path are cleared before the first limit line is
        // processed.
        final float[] buffer = this.pointBuffer;
        buffer[0] = 0.0F;
        buffer[1] = 0.0F;
        final Path path = this.tempPath;
        path.reset();
        if (limitLines.size() > 0) {
            limitLines.get(0).getClass();
            ResultHelper.run();
        }
    }
}
