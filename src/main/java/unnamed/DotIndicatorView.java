/*
 * Draws a horizontal row of filled dots, with the number of dots taken from dotCount and each
 * dot's size and colour from its scale in scales. onMeasure sizes the view to fit the row,
 * onLayout rebuilds the dot centres from the current height and padding, and onDraw paints a
 * circle at each stored centre. Because the centres change only during layout, a new dotCount
 * shows after the next measure and layout pass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

public final class DotIndicatorView extends FrameLayout {
    public final float maxRadius;
    public final float minRadius;
    public final float spacing;
    public int dotCount;
    public final int inactiveColor;
    public final int backgroundColor;
    /**
     * Keyed by dot index, holding Float values; a missing entry reads as scale 0.
     */
    public final SparseArray scales;
    /**
     * PointF centres rebuilt by onLayout; onDraw draws nothing while this is empty.
     */
    public final ArrayList centers;
    public final Paint paint;

    public DotIndicatorView(Context context) {
        super(context, null, 0);

        this.minRadius = UIUtil.dip2px(context, 3.0F);
        this.maxRadius = UIUtil.dip2px(context, 3.6F);
        this.spacing = UIUtil.dip2px(context, 6.0F);
        this.inactiveColor = Color.parseColor("#cccccc");
        this.backgroundColor = context.getColor(android.R.color.background_dark);
        this.scales = new SparseArray();
        this.centers = new ArrayList();

        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint p = new Paint(1);
        p.setStyle(Paint.Style.FILL);
        this.paint = p;

        // A FrameLayout skips onDraw by default, so without this the dots would never be painted.
        this.setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ArrayList dots = this.centers;
        if (dots.isEmpty()) {
            return;
        }

        int i = 0;
        for (int size = dots.size(); i < size; ++i) {
            Object center = dots.get(i);
            ((PointF) center).getClass();
            Float scale = (Float) this.scales.get(i, 0.0F);

            float radius;
            float s = scale;
            // Scale 0 draws the smallest dot, scale 1 the largest
            radius = (this.maxRadius - this.minRadius) * s + this.minRadius;

            // The blend runs from inactiveColor at scale 0 to backgroundColor at scale 1, so scale
            // 0.5 gives the midpoint of the two.
            int color = ColorUtils.blendARGB(this.inactiveColor, this.backgroundColor, s);

            Paint p = this.paint;
            p.setColor(color);

            PointF c = (PointF) center;
            float cx = c.x;
            float cy = c.y;
            canvas.drawCircle(cx, cy, radius, p);
        }

    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ArrayList dots = this.centers;
        dots.clear();
        int count = this.dotCount;
        if (count <= 0) {
            return;
        }

        float centerY;
        centerY = (float) this.getHeight() / 2.0F;

        float x;
        float padLeft = (float) this.getPaddingLeft();
        // The first centre sits one maxRadius inside the left padding, so a fully scaled first dot
        // still fits.
        x = padLeft + this.maxRadius;

        float startX = x;
        // The step uses minRadius, so two neighbouring dots at full scale have a gap narrower than
        // spacing.
        float stepX = this.spacing + this.minRadius * 2.0F;
        for (int i = 0; i < count; ++i) {
            dots.add(new PointF(startX, centerY));
            startX += stepX;
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = this.dotCount;
        int contentWidth;
        if (count <= 0) {
            contentWidth = this.getPaddingLeft() + this.getPaddingRight();
        } else {
            int n = count - 1;
            int mid;
            // The width is (count - 1) steps plus one full-size dot plus horizontal padding. For
            // example, minRadius 3, maxRadius 3.6, spacing 6 and 3 dots give 2 * 12 + 7.2 = 31.2,
            // which is truncated to int after the padding is added.
            float offsets = (float) (n * (this.spacing + this.minRadius * 2.0F));
            float padLeftRight = (float) (this.getPaddingLeft() + this.getPaddingRight());
            int dots = (int) (offsets + this.maxRadius * 2.0F + padLeftRight);
            mid = dots;

            contentWidth = mid;
        }

        // The height fits one dot at maxRadius plus vertical padding.
        int height = (int) (this.maxRadius * 2.0F + (float) this.getPaddingTop() + (float) this.getPaddingBottom());

        // resolveSize lets an exact or at-most spec from the parent limit the desired size.
        this.setMeasuredDimension(View.resolveSize(contentWidth, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

}
