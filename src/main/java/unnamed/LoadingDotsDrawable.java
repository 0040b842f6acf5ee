/*
 * Drawable-style decorator that draws three equal circles on one horizontal line through the
 * view's centre, each scaled by the shared scale factor.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 三个圆点的加载动画。
 */
public final class LoadingDotsDrawable extends ViewDecorator {

    /**
     * Defaults to 0, so the dots draw at zero size until a scale is assigned.
     */
    public float scale;

    public LoadingDotsDrawable() {
        super(0);
    }

    @Override
    public final void drawContent(Canvas canvas, Paint motionLapper) {
        // The radius is a tenth of the width, and the centres are 3 radii apart, leaving a gap of
        // one radius at scale 1. A width of 100 gives radius 10 and centres at x = 20, 50 and 80.
        float dotRadius = getViewWidth() / 10;
        float viewCenterX = getViewWidth() / 2;
        float viewCenterY = getViewHeight() / 2;

        // 第一个点（左）
        canvas.save();
        canvas.translate(viewCenterX - dotRadius * 2 - dotRadius, viewCenterY);
        // Scaling after translating shrinks or grows each dot around its own centre.
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, dotRadius, motionLapper);
        canvas.restore();

        // 第二个点（中）
        canvas.save();
        canvas.translate(viewCenterX, viewCenterY);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, dotRadius, motionLapper);
        canvas.restore();

        // 第三个点（右）
        canvas.save();
        canvas.translate(viewCenterX + dotRadius * 2 + dotRadius, viewCenterY);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, dotRadius, motionLapper);
        canvas.restore();
    }
}
