package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * AVLoadingIndicatorView type 23: the ring of eight of IndicatorDrawable style 3 with the same
 * fading animators, drawn as rounded bars that point at the centre instead of dots.
 */
public final class Style23Indicator extends IndicatorDrawable {

    public Style23Indicator(byte type) {
        super(type);
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        float radius = getViewWidth() / 10;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            // The bars sit on a tighter orbit than the dots, w/2.5 - r, and each is turned by its
            // own 45 degree step.
            Point2F point = circlePoint(getViewWidth(), getViewHeight(), getViewWidth() / 2.5f - radius, i * Math.PI / 4);
            canvas.translate(point.x, point.y);
            canvas.scale(scales[i], scales[i]);
            canvas.rotate(i * 45);
            paint.setAlpha(alphas[i]);
            RectF rectF = new RectF(-radius, -radius / 1.5f, 1.5f * radius, radius / 1.5f);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }
}
