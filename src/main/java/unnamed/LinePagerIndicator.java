/*
 * Draws a rounded bar near the bottom of a pager tab strip. setPositionData supplies per-tab
 * geometry, and each scroll update passes a position and an offset to updateIndicator.
 * updateIndicator places the bar between the current tab and the next one, blends the colours, and
 * invalidates the view. onDraw then paints the last computed rectangle. Until position data is
 * set, updates do nothing and the bar stays empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LinePagerIndicator extends View implements IndicatorAdapter {
    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the tab's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * Alias of MODE_WRAP_CONTENT; both select the content-edge branch.
     */
    public static final int MM_MATCH_TEXT = MODE_WRAP_CONTENT;
    /** The line is lineWidth wide, centred under the tab. */
    public static final int MODE_EXACTLY = 2;
    /**
     * Defaults to 4dp in the constructor and sets the bar's thickness.
     */
    public float lineHeight;
    /**
     * Defaults to 10dp and is read only in MODE_EXACTLY.
     */
    public float lineWidth;
    public int mode;
    /**
     * Overwritten with half the bar height on every update, so a value from setRoundRadius lasts
     * only until the next scroll.
     */
    public float roundRadius;
    public Interpolator startInterpolator;
    public Interpolator endInterpolator;
    /**
     * Raises the bar above the bottom edge of the view.
     */
    public float yOffset;
    /**
     * Insets both ends of the bar in modes 0 and 1, and is ignored in MODE_EXACTLY.
     */
    public float xOffset;
    /**
     * Boxed ARGB ints, cycled by position.
     */
    public List colors;
    public List positionData;
    public final RectF rect;
    public final Paint paint;

    public LinePagerIndicator(Context context) {
        super(context);
        this.startInterpolator = new LinearInterpolator();
        this.endInterpolator = new LinearInterpolator();
        this.rect = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded ends.
        this.paint = new Paint(1);
        this.paint.setStyle(Paint.Style.FILL);
        this.lineHeight = UIUtil.dip2px(context, 4.0f);
        this.lineWidth = UIUtil.dip2px(context, 10.0f);
    }

    @Override
    public final void setPositionData(ArrayList positionData) {
        // Keeps the caller's list itself, so later changes to it show up on the next update.
        this.positionData = positionData;
    }

    @Override
    public final void updateIndicator(float positionOffset, int position) {
        List positionDataList = this.positionData;
        if (positionDataList != null && !positionDataList.isEmpty()) {
            if (this.colors != null && !this.colors.isEmpty()) {
                // With 3 colours, position 4 and offset 0.5, this blends colors[1] and colors[2]
                // half-and-half.
                int blendedColor = ColorUtils.blendARGB(((Number) this.colors.get(Math.abs(position) % this.colors.size())).intValue(), ((Number) this.colors.get(Math.abs(position + 1) % this.colors.size())).intValue(), positionOffset);
                this.paint.setColor(blendedColor);
            }
            // Geometry for this tab and the next. The bar moves from the first toward the second
            // as positionOffset goes from 0 to 1.
            IndicatorPosition currentPosition = IndicatorPosition.interpolatePoint(position, positionDataList);
            IndicatorPosition nextPosition = IndicatorPosition.interpolatePoint(position + 1, positionDataList);
            float currentLeft = 0.0F;
            float currentRight = 0.0F;
            float nextLeft = 0.0F;
            float nextRight = 0.0F;
            // 0: follow item edges, 1: follow content edges, otherwise a centered line of lineWidth
            switch (mode) {
                case 0:
                    // currentRight and currentLeft hold the left edge at offsets 0 and 1, and
                    // nextRight and nextLeft hold the right edge at offsets 0 and 1.
                    currentRight = currentPosition.left + xOffset;
                    currentLeft = nextPosition.left + xOffset;
                    nextRight = currentPosition.right - xOffset;
                    nextLeft = nextPosition.right - xOffset;
                    break;
                case 1:
                    currentRight = currentPosition.contentLeft + xOffset;
                    currentLeft = nextPosition.contentLeft + xOffset;
                    nextRight = currentPosition.contentRight - xOffset;
                    nextLeft = nextPosition.contentRight - xOffset;
                    break;
                default:
                    // Centres a bar lineWidth wide: a tab at left 100 with width 80 and lineWidth
                    // 10 gives edges at 135 and 145.
                    currentRight = (currentPosition.width() - lineWidth) / (float) 2 + currentPosition.left;
                    currentLeft = (nextPosition.width() - lineWidth) / (float) 2 + nextPosition.left;
                    nextRight = (currentPosition.width() + lineWidth) / (float) 2 + currentPosition.left;
                    nextLeft = (nextPosition.width() + lineWidth) / (float) 2 + nextPosition.left;
                    break;
            }

            // Each edge is interpolated separately. With linear interpolation at offset 0.5, a
            // left edge going from 135 to 235 lands at 185. Different start and end interpolators
            // let the bar stretch mid-swipe.
            this.rect.left = currentRight + (currentLeft - currentRight) * this.startInterpolator.getInterpolation(positionOffset);
            this.rect.right = nextRight + (nextLeft - nextRight) * this.endInterpolator.getInterpolation(positionOffset);
            // For a view height of 48, lineHeight 4 and yOffset 2, the bar spans from 42 to 46.
            this.rect.top = this.getHeight() - this.lineHeight - this.yOffset;
            this.rect.bottom = this.getHeight() - this.yOffset;
            // Half the height gives fully rounded, pill-shaped ends.
            this.roundRadius = this.rect.height() / (float) 2;
            // Schedules onDraw so the new rectangle is shown.
            this.invalidate();
        }
    }

    public final List<Integer> getColors() {
        return colors;
    }

    public final Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public final float getLineHeight() {
        return lineHeight;
    }

    public final float getLineWidth() {
        return lineWidth;
    }

    public final int getMode() {
        return mode;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final float getRoundRadius() {
        return roundRadius;
    }

    public final Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public final float getXOffset() {
        return xOffset;
    }

    public final float getYOffset() {
        return yOffset;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Before the first update the rectangle is all zeros, so nothing visible is drawn.
        canvas.drawRoundRect(this.rect, this.roundRadius, this.roundRadius, this.paint);
    }

    /**
     * With no colours, the list is empty and updateIndicator skips blending, so the paint keeps
     * its current colour. The change shows only on the next update.
     */
    public final void setColors(int ...colors) {
        List list;
        if (colors.length == 0) {
            list = Collections.emptyList();
        } else if (colors.length == 1) {
            list = Collections.singletonList(colors[0]);
        } else {
            ArrayList<Integer> boxed = new ArrayList<>(colors.length);
            for (int color : colors) {
                boxed.add(Integer.valueOf(color));
            }
            list = boxed;
        }
        this.colors = list;
    }

    /**
     * A null interpolator falls back to linear, so updateIndicator never calls getInterpolation on
     * null.
     */
    public final void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }

    }

    public final void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public final void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final void setMode(int mode) {
        // An unsupported mode is logged and the previous mode stays in effect.
        if (mode != 0 && mode != 1 && mode != 2) {
            Log.e("LinePagerIndicator", "mode " + mode + " not supported.");
        } else {
            this.mode = mode;
        }
    }

    public final void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * A null interpolator falls back to linear, as in setEndInterpolator.
     */
    public final void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }

    }

    public final void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public final void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
