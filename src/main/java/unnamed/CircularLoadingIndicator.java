/*
 * Draws a pulsing, spinning arc indicator whose shape depends on style. Style 0 draws one
 * 270-degree arc. Any other value draws two pairs of 90-degree arcs that turn in opposite
 * directions. createAnimators starts two endlessly repeating ValueAnimators and attaches
 * FloatAnimationListener objects tagged 0 and 1 to them. drawContent draws with the current scale
 * and rotation fields.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public final class CircularLoadingIndicator extends ViewDecorator {

    /**
     * Applied to both axes in drawContent. As a float field it starts at 0, and canvas.scale(0, 0)
     * collapses the drawing to a point until a value is assigned.
     */
    public float scale;
    public float rotation;
    public final byte style;

    public CircularLoadingIndicator(byte style) {
        super(0);
        this.style = style;
    }

    @Override
    public final ArrayList createAnimators() {
        switch (this.style) {
            case 0:
                ArrayList animators = new ArrayList();
                // Keyframes 1.0, 0.6, 0.5, 1.0 over 750 ms shrink the arc to half size and back in
                // each cycle. A repeat count of -1 is ValueAnimator.INFINITE, so the animator
                // never stops on its own.
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.6f, 0.5f, 1.0f);
                scaleAnimator.setDuration(750L);
                scaleAnimator.setRepeatCount(-1);
                scaleAnimator.addUpdateListener(new FloatAnimationListener(this, (byte) 0));
                // The animators are started before they are returned, so the caller receives them
                // already running.
                scaleAnimator.start();
                // One full turn per 750 ms, matching the length of the scale pulse.
                ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0.0f, 180.0f, 360.0f);
                rotationAnimator.setDuration(750L);
                rotationAnimator.setRepeatCount(-1);
                rotationAnimator.addUpdateListener(new FloatAnimationListener(this, (byte) 1));
                rotationAnimator.start();
                animators.add(scaleAnimator);
                animators.add(rotationAnimator);
                return animators;
            default:
                ArrayList animators2 = new ArrayList();
                // The other style uses slower 1000 ms cycles and shrinks only to 0.6.
                ValueAnimator scaleAnimator2 = ValueAnimator.ofFloat(1.0f, 0.6f, 1.0f);
                scaleAnimator2.setDuration(1000L);
                scaleAnimator2.setRepeatCount(-1);
                scaleAnimator2.addUpdateListener(new FloatAnimationListener(this, (byte) 0));
                scaleAnimator2.start();
                ValueAnimator rotationAnimator2 = ValueAnimator.ofFloat(0.0f, 180.0f, 360.0f);
                rotationAnimator2.setDuration(1000L);
                rotationAnimator2.setRepeatCount(-1);
                rotationAnimator2.addUpdateListener(new FloatAnimationListener(this, (byte) 1));
                rotationAnimator2.start();
                animators2.add(scaleAnimator2);
                animators2.add(rotationAnimator2);
                return animators2;
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        float centerX;
        float centerY;
        switch (this.style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3.0f);
                centerX = getViewWidth() / 2;
                centerY = getViewHeight() / 2;
                // Moving the origin to the view centre makes the scale and rotation pivot around
                // it.
                canvas.translate(centerX, centerY);
                canvas.scale(scale, scale);
                canvas.rotate(rotation);
                // The oval is inset 12 px from each edge in centre-relative coordinates. For a
                // 100x100 view it spans -38 to 38 on both axes. Starting at -45 degrees and
                // sweeping 270 leaves a 90-degree gap.
                canvas.drawArc(new RectF((-centerX) + 12.0f, (-centerY) + 12.0f, (float)(centerX + 0.0f - 12.0f), (float)(centerY + 0.0f - 12.0f)), -45.0f, 270.0f, false, paint);
                break;
            default:
                paint.setStrokeWidth(3.0f);
                paint.setStyle(Paint.Style.STROKE);
                centerX = getViewWidth() / 2;
                centerY = getViewHeight() / 2;
                // The save lets the outer pair's transform be undone before the inner pair sets up
                // its own.
                canvas.save();
                canvas.translate(centerX, centerY);
                canvas.scale(scale, scale);
                canvas.rotate(rotation);
                // Start angles 135 and -45 place the two 90-degree arcs opposite each other.
                float[] angles1 = {135.0f, -45.0f};
                for (int i = 0; i < 2; i++) {
                    canvas.drawArc(new RectF((-centerX) + 12.0f, (-centerY) + 12.0f, (float)(centerX - 12.0f), (float)(centerY - 12.0f)), angles1[i], 90.0f, false, paint);
                }
                // Restoring returns to the untransformed canvas, so the translate below starts
                // from the origin again.
                canvas.restore();
                canvas.translate(centerX, centerY);
                canvas.scale(scale, scale);
                // The negative rotation turns the inner pair against the outer pair.
                canvas.rotate(-rotation);
                // In the unrotated frame, arcs starting at 225 and 45 cover the quarters that the
                // outer arcs leave open.
                float[] angles2 = {225.0f, 45.0f};
                for (int i = 0; i < 2; i++) {
                    // The inner oval divides the half-size by 1.8 and then insets 12. For a 100 px
                    // view, 50 / 1.8 ≈ 27.8, which puts the edges at about ±15.8.
                    canvas.drawArc(new RectF((-centerX / 1.8f) + 12.0f, (-centerY / 1.8f) + 12.0f, (float)(centerX / 1.8f - 12.0f), (float)(centerY / 1.8f - 12.0f)), angles2[i], 90.0f, false, paint);
                }
                break;
        }
    }
}
