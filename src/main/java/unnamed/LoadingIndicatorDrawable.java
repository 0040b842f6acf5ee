/*
 * Draws a spinner made of a filled center dot and two opposite stroked arcs, driven by three
 * one-second value animators that repeat forever. drawContent scales the dot by pulseScale and
 * scales and turns the arcs by innerScale and rotation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public final class LoadingIndicatorDrawable extends ViewDecorator {
    public float pulseScale;
    public float innerScale;
    public float rotation;

    @Override public final ArrayList createAnimators() {
        // Each animator is started before it is returned and gets an AnimatedFieldUpdater on this
        // drawable with tag 0, 1 or 2. Their values run from 1 to 0.3 and back, from 1 to 0.6 and
        // back, and from 0 to 360 degrees.
        ValueAnimator pulseAnim = ValueAnimator.ofFloat(1f, 0.3f, 1f);
        pulseAnim.setDuration(1000);
        pulseAnim.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnim.addUpdateListener(new AnimatedFieldUpdater(this, (byte) 0));
        pulseAnim.start();

        ValueAnimator innerPulse = ValueAnimator.ofFloat(1f, 0.6f, 1f);
        innerPulse.setDuration(1000);
        innerPulse.setRepeatCount(ValueAnimator.INFINITE);
        innerPulse.addUpdateListener(new AnimatedFieldUpdater(this, (byte) 1));
        innerPulse.start();

        ValueAnimator rotateAnim = ValueAnimator.ofFloat(0f, 180f, 360f);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.addUpdateListener(new AnimatedFieldUpdater(this, (byte) 2));
        rotateAnim.start();

        ArrayList animators = new ArrayList();
        animators.add(pulseAnim);
        animators.add(innerPulse);
        animators.add(rotateAnim);
        return animators;
    }

    @Override public final void drawContent(Canvas canvas, Paint paint) {
        float cx = getViewWidth() / 2;
        float cy = getViewHeight() / 2;

        // Center dot with pulse
        canvas.save();
        // Saving and restoring around the dot keeps its translate and scale off the arcs. The dot
        // radius is a fifth of the width, e.g. 20 for a width of 100.
        canvas.translate(cx, cy);
        canvas.scale(pulseScale, pulseScale);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, cx / 2.5f, paint);
        canvas.restore();

        // Inner arcs with spin
        canvas.translate(cx, cy);
        canvas.scale(innerScale, innerScale);
        canvas.rotate(rotation);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);

        // The arcs start at 225° and 45° and each sweeps 90°, so they face each other. The oval is
        // inset 12 px from the half-size bounds, e.g. -38 to 38 on a 100 px view.
        float[] startAngles = {225f, 45f};
        for (int i = 0; i < 2; i++) {
            RectF oval = new RectF(-cx + 12, -cy + 12, cx - 12, cy - 12);
            canvas.drawArc(oval, startAngles[i], 90f, false, paint);
        }
    }

    public LoadingIndicatorDrawable() {
        super(0);
    }
}
