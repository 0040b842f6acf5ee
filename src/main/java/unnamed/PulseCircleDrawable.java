/*
 * Draws a pulsing circle. Two looping one-second linear animators run, one from 0 to 1 and one
 * from 255 to 0, and they notify AnimatedValueListener kinds 0 and 1 with this drawable.
 * drawContent paints using the current alpha and scale fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class PulseCircleDrawable extends ViewDecorator {
    /**
     * These start at full opacity and unit scale until the animators' listeners change them.
     */
    public int alpha = 255;
    public float scale = 1.0F;

    public PulseCircleDrawable() {
        super(0);
    }

    @Override
    public ArrayList createAnimators() {
        ArrayList<Object> animators = new ArrayList<>();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(1000L);
        // -1 is ValueAnimator.INFINITE, so the animation repeats until it is cancelled.
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new AnimatedValueListener(this, (byte) 0));
        // Each animator starts as soon as it is created, before the list is returned.
        valueAnimator.start();

        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 0);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000L);
        alphaAnimator.setRepeatCount(-1);
        alphaAnimator.addUpdateListener(new AnimatedValueListener(this, (byte)1));
        alphaAnimator.start();

        animators.add(valueAnimator);
        animators.add(alphaAnimator);

        return animators;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        paint.setAlpha(alpha);
        // Scales about the view's center, so the circle grows or shrinks in place.
        canvas.scale(scale, scale, (getViewWidth()) / 2, (getViewHeight()) / 2);
        paint.setAlpha(alpha);
        // The radius is half the width minus 4, so a width of 100 gives a radius of 46; the height
        // affects only the center.
        canvas.drawCircle((getViewWidth()) / 2, (getViewHeight()) / 2, getViewWidth() / 2 - (float) 4.0, paint);

    }
}
