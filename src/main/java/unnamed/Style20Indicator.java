/*
 * Runs two looping 1000 ms linear animators that start together, one for a scale from 0 to 1 and
 * one for an alpha from 0 to 255. Drawing switches the paint to a 3 px stroke and then defers to
 * the parent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * AVLoadingIndicatorView type 20: the circle of PulseCircleDrawable drawn as a 3 px ring that
 * grows and fades in, so it ripples out from the centre.
 */
public final class Style20Indicator extends PulseCircleDrawable {

    public Style20Indicator() {
        super();
    }

    @Override
    public final ArrayList createAnimators() {
        ArrayList animators = new ArrayList();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.0F, 1.0F);
        scaleAnim.setInterpolator(new LinearInterpolator());
        scaleAnim.setDuration(1000L);
        scaleAnim.setRepeatCount(-1);
        // Both animators use the same listener class and differ only in the byte: 0 here, 1 for
        // alpha.
        scaleAnim.addUpdateListener(new AnimatedValueListener(this, (byte) 0));
        scaleAnim.start();

        // Alpha runs in step with scale: at 500 ms the scale is 0.5 and the alpha is about 127.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(0, 255);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(1000L);
        alphaAnim.setRepeatCount(-1);
        alphaAnim.addUpdateListener(new AnimatedValueListener(this, (byte) 1));
        alphaAnim.start();

        animators.add(scaleAnim);
        animators.add(alphaAnim);
        return animators;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        // The style and width are set on the shared paint before the parent draws and stay set
        // after the call returns.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        super.drawContent(canvas, paint);
    }
}
