/*
 * Builds six endless 1000 ms linear animators, a scale from 0 to 1 and an alpha from 0 to 255 for
 * each of three rings, and returns them. Drawing turns the shared paint into a 3 px stroke before
 * IndicatorDrawable draws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * AVLoadingIndicatorView type 21: the three rings of IndicatorDrawable style 2, drawn as 3 px
 * strokes that fade in while they grow.
 */
public final class Style21Indicator extends IndicatorDrawable {

    public Style21Indicator(byte type) {
        super(type);
    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        // Rings start 200 ms apart within a 1000 ms linear cycle, as in style 2.
        long[] delays = new long[]{0, 200, 400};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(0, 1);
            scaleAnim.setInterpolator(new LinearInterpolator());
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            // The listener gets the ring index i and 0 for scale; the alpha animator passes 1.
            scaleAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 0));
            // The delay applies only to the first run, so the offset carries into every repeat: at
            // 600 ms the rings' scales are 0.6, 0.4 and 0.2.
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.start();

            ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setDuration(1000);
            alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
            alphaAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 1));
            alphaAnim.setStartDelay(delays[i]);
            alphaAnim.start();

            // Ring i's animators end up at list positions 2i (scale) and 2i+1 (alpha).
            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        // The stroke settings stay on the paint after drawing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        super.drawContent(canvas, paint);
    }
}
