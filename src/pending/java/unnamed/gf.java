/*
 * Draws a bar chart's datasets on a Canvas with optional gradient fills per bar. t gives each
 * dataset a cf holding a float array. o writes four corner floats per bar into it, passes the
 * array to transformer.g and draws from it. s reads the same arrays to place value labels, and q
 * draws highlight rectangles. Because o and s share the arrays in i, o must have run on the
 * current data before s places labels.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public final class gf extends qf {

    /**
     * One cf per dataset, made by t and indexed like the datasets; o writes four floats per bar
     * into each one, and s reads them back.
     */
    public cf[] i;

    public RectF h;

    /**
     * Paint for the full-height column that o draws behind each bar when chart.l0 is set; l is the
     * rectangle reused for that column.
     */
    public Paint j;

    public Paint k;

    public RectF l;

    public BarChart g;

    public gf(vl provider, ww2 viewPortHandler) {
        super(provider, viewPortHandler);
    }

    /**
     * Draws each dataset whose l flag is set, in two passes: first the optional background
     * columns, then the bars from the corner array.
     */
    @Override
    public final void o(Canvas canvas) {
        BarChart chart = this.g;
        wl barData = chart.getBarData();
        for (int i2 = 0; i2 < barData.c(); i2++) {
            jf dataSet = (jf) barData.b(i2);
            if (dataSet.l) {
                Paint paint = this.j;
                RectF rectF = this.l;
                ww2 viewPort = (ww2) this.a_4;
                List list = dataSet.m;
                f33 transformer = chart.b0;
                Paint paint2 = this.k;
                paint2.setColor(dataSet.u);
                paint2.setStrokeWidth(st2.c(0.0f));
                if (chart.l0) {
                    paint.setColor(dataSet.t);
                    // A column spans the entry's x plus and minus half the bar width; with x 3 and
                    // width 0.8 it runs from 2.6 to 3.4 before the transformer's matrices b, d.a
                    // and c map it.
                    float f = chart.getBarData().j / 2.0f;
                    int iMin = Math.min((int) Math.ceil(list.size() * 1.0f), list.size());
                    for (int i3 = 0; i3 < iMin; i3++) {
                        float f2 = ((BarEntry) dataSet.f(i3)).c;
                        rectF.left = f2 - f;
                        rectF.right = f2 + f;
                        ((Matrix) transformer.b).mapRect(rectF);
                        ((ww2) transformer.d).a.mapRect(rectF);
                        ((Matrix) transformer.c).mapRect(rectF);
                        // Bars whose mapped right edge fails viewPort.a are skipped, and the loop
                        // ends at the first bar whose left edge fails viewPort.b, so the bars
                        // after it are not tested.
                        if (viewPort.a(rectF.right)) {
                            if (!viewPort.b(rectF.left)) {
                                break;
                            }
                            // Only the horizontal extent comes from the entry; top and bottom are
                            // copied from viewPort.b after mapping, so the column takes that
                            // rectangle's full height.
                            RectF rectF2 = viewPort.b;
                            rectF.top = rectF2.top;
                            rectF.bottom = rectF2.bottom;
                            canvas.drawRect(rectF, paint);
                        }
                    }
                }
                cf barBuffer = this.i[i2];
                float[] points = (float[]) barBuffer.c;
                chart.i();
                // The bar width is read from the data again on each draw, so the 1.0 that t stores
                // is replaced before it is used.
                barBuffer.b = chart.getBarData().j;
                float fSize = list.size() * 1.0f;
                float f3 = barBuffer.b / 2.0f;
                for (int i4 = 0; i4 < fSize; i4++) {
                    Entry entry = (BarEntry) dataSet.f(i4);
                    if (entry != null) {
                        float f4 = entry.c;
                        float f5 = entry.a;
                        // Each bar becomes four floats: left, the larger of value and zero, right,
                        // the smaller of value and zero. With x 3, width 0.8 and value 5 that
                        // gives 2.6, 5, 3.4, 0; a value of -2 gives 2.6, 0, 3.4, -2.
                        float f6 = f4 - f3;
                        float f7 = f4 + f3;
                        float f8 = f5 >= 0.0f ? f5 : 0.0f;
                        if (!(f5 <= 0.0f)) {
                            f5 = 0.0f;
                        }
                        if (f8 > 0.0f) {
                            f8 *= 1.0f;
                        } else {
                            f5 *= 1.0f;
                        }
                        // barBuffer.a is the write cursor and moves only for non-null entries; a
                        // null entry writes nothing.
                        int i5 = barBuffer.a;
                        int i6 = i5 + 1;
                        barBuffer.a = i6;
                        points[i5] = f6;
                        int i7 = i5 + 2;
                        barBuffer.a = i7;
                        points[i6] = f8;
                        int i8 = i5 + 3;
                        barBuffer.a = i8;
                        points[i7] = f7;
                        barBuffer.a = i5 + 4;
                        points[i8] = f5;
                    }
                }
                // The cursor is reset so that the next draw starts filling at slot 0, and then the
                // whole array goes through transformer.g in one call.
                barBuffer.a = 0;
                transformer.g(points);
                ArrayList fills = dataSet.x;
                boolean hasFills = fills != null && !fills.isEmpty();
                boolean singleColor = dataSet.a.size() == 1;
                chart.i();
                Paint paint3 = this.c;
                if (singleColor) {
                    paint3.setColor(((Integer) dataSet.a.get(0)).intValue());
                }
                int index = 0;
                int entryIndex = 0;
                // Walks the array four floats at a time; entryIndex counts every bar, skipped ones
                // too, so colors and fills stay matched to the entry that produced each group of
                // slots.
                while (index < points.length) {
                    int i10 = index + 2;
                    if (viewPort.a(points[i10])) {
                        if (!viewPort.b(points[index])) {
                            break;
                        }
                        if (!singleColor) {
                            paint3.setColor(dataSet.d(entryIndex));
                        }
                        if (hasFills) {
                            ArrayList fills2 = dataSet.x;
                            // Fills repeat in a cycle: with three fills, bar 4 uses fill 4 % 3 =
                            // 1.
                            ei0 fill = (ei0) fills2.get(entryIndex % fills2.size());
                            float f9 = points[index];
                            float f10 = points[index + 1];
                            float f11 = points[i10];
                            float f12 = points[index + 3];
                            // A fill whose color array is null draws nothing for its bar.
                            // Otherwise the gradient runs vertically at the bar's left x, from the
                            // bottom corner to the top corner, with coordinates truncated to int
                            // and mirrored beyond both ends.
                            if (fill.a != null) {
                                paint3.setShader(new LinearGradient((int) f9, (int) f12, (int) f9, (int) f10, fill.a, (float[]) null, Shader.TileMode.MIRROR));
                                canvas.drawRect(f9, f10, f11, f12, paint3);
                            }
                        } else {
                            canvas.drawRect(points[index], points[index + 1], points[i10], points[index + 3], paint3);
                        }
                    }
                    index += 4;
                    entryIndex++;
                }
            }
        }
    }

    /**
     * Draws one rectangle for each highlight whose dataset exists and whose entry passes u, in the
     * dataset's color r with alpha v; it spans half the bar width on either side of x and runs
     * from the entry's value to zero.
     */
    @Override
    public final void q(Canvas canvas, dq0[] highlights) {
        RectF rectF = this.h;
        BarChart chart = this.g;
        hf barData = chart.getBarData();
        for (dq0 highlight : highlights) {
            jf dataSet = (jf) barData.b(highlight.e);
            if (dataSet != null) {
                Entry entry = (BarEntry) dataSet.g(highlight.a, highlight.b, 3);
                if (u(entry, dataSet)) {
                    f33 transformer = chart.b0;
                    Paint paint = this.d;
                    paint.setColor(dataSet.r);
                    paint.setAlpha(dataSet.v);
                    float f = entry.a;
                    float f2 = entry.c;
                    float f3 = barData.j / 2.0f;
                    // For a negative value top lies below bottom here, but Matrix.mapRect stores
                    // the bounds of the mapped corners, so the rectangle that is drawn is ordered
                    // again.
                    rectF.set(f2 - f3, f, f2 + f3, 0.0f);
                    rectF.top *= 1.0f;
                    rectF.bottom *= 1.0f;
                    ((Matrix) transformer.b).mapRect(rectF);
                    ((ww2) transformer.d).a.mapRect(rectF);
                    ((Matrix) transformer.c).mapRect(rectF);
                    rectF.centerX();
                    canvas.drawRect(rectF, paint);
                }
            }
        }
    }

    /**
     * Places value labels for each dataset whose l flag is set together with h or i, but only
     * while getData().e() stays below getMaxVisibleCount() times viewPort.g.
     */
    @Override
    public final void s(Canvas canvas) {
        ww2 viewPort = (ww2) this.a_4;
        BarChart chart = this.g;
        if (chart.getData().e() < chart.getMaxVisibleCount() * viewPort.g) {
            ArrayList dataSets = chart.getBarData().i;
            float spacing = st2.c(4.5f);
            boolean inverted = chart.k0;
            for (int i = 0; i < chart.getBarData().c(); i++) {
                jf dataSet = (jf) dataSets.get(i);
                if (dataSet.l && (dataSet.h || dataSet.i)) {
                    n(dataSet);
                    chart.i();
                    float textHeight = st2.a(this.e, "8");
                    // These are the label offsets from the bar's end. When the chart is not
                    // inverted, a positive value gets text height plus spacing and a negative
                    // value gets minus spacing; chart.k0 swaps the two. With text height 10 and
                    // spacing 5 that gives 15 and -5.
                    float posOffset = inverted ? -spacing : textHeight + spacing;
                    float negOffset = inverted ? textHeight + spacing : -spacing;
                    cf barBuffer = this.i[i];
                    u51 iconsOffset = dataSet.j;
                    u51 offset = (u51) u51.d.b();
                    float f = offset.b = iconsOffset.b;
                    offset.c = iconsOffset.c;
                    offset.b = st2.c(f);
                    offset.c = st2.c(offset.c);
                    if ((dataSet.s ? 1 : 0) > 1) {
                        int i2 = 0;
                        int i3 = 0;
                        while (i2 < dataSet.m.size() * 1.0f) {
                            Entry entry = (BarEntry) dataSet.f(i2);
                            float[] points = (float[]) barBuffer.c;
                            float x = (points[i3] + points[i3 + 2]) / 2.0f;
                            int color = dataSet.j(i2);
                            if (!viewPort.b(x)) {
                                break;
                            }
                            int i4 = i3 + 1;
                            if (viewPort.c(points[i4]) && viewPort.a(x)) {
                                if (dataSet.h) {
                                    nt0 formatter = dataSet.i();
                                    float y = entry.a;
                                    r(canvas, formatter, y, entry, i, x, points[i4] + (y >= 0.0f ? posOffset : negOffset), color);
                                }
                                i3 += 4;
                                i2++;
                            }
                        }
                    } else {
                        // Reads the corners that o left in the array, so o must already have drawn
                        // the current data. The label's x is the middle of left and right, and
                        // slot index divided by four gives the entry: slots 8 to 11 belong to
                        // entry 2.
                        int i5 = 0;
                        while (true) {
                            float f6 = i5;
                            float[] points = (float[]) barBuffer.c;
                            if (!(f6 < points.length * 1.0f)) {
                                break;
                            }
                            float x = (points[i5] + points[i5 + 2]) / 2.0f;
                            if (!viewPort.b(x)) {
                                break;
                            }
                            int i6 = i5 + 1;
                            if (viewPort.c(points[i6]) && viewPort.a(x)) {
                                int i7 = i5 / 4;
                                Entry entry = (BarEntry) dataSet.f(i7);
                                float y = entry.a;
                                if (dataSet.h) {
                                    // The label goes at the value end of the bar, the top slot for
                                    // values of zero or more and the bottom slot for negative
                                    // ones, each moved by its offset.
                                    r(canvas, dataSet.i(), y, entry, i, x, y >= 0.0f ? points[i6] + posOffset : points[i5 + 3] + negOffset, dataSet.j(i7));
                                }
                            }
                            i5 += 4;
                        }
                    }
                    u51.c(offset);
                }
            }
        }
    }

    /**
     * Builds the arrays. The stack factor is 0 or 1 and is raised to at least 1, so each array
     * holds exactly four floats per entry, 48 for 12 entries. Because o writes four floats per
     * entry, this has to run again before o whenever a dataset gains entries.
     */
    @Override
    public final void t() {
        wl barData = this.g.getBarData();
        this.i = new cf[barData.c()];
        for (int i = 0; i < this.i.length; i++) {
            jf dataSet = (jf) barData.b(i);
            cf[] barBuffers = this.i;
            int size = dataSet.m.size() * 4;
            int stackSize = dataSet.s ? 1 : 0;
            if (stackSize <= 1) {
                stackSize = 1;
            }
            int size2 = size * stackSize;
            barData.c();
            boolean stacked = dataSet.s;
            cf barBuffer = new cf();
            barBuffer.a = 0;
            barBuffer.c = new float[size2];
            barBuffer.b = 1.0F;
            barBuffers[i] = barBuffer;
        }
    }
}
