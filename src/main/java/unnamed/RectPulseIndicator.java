/*
 * Draws a loading indicator of two small squares chasing each other around a rectangle while
 * spinning and pulsing. createAnimators starts looping 1600 ms linear animators: an x and a y
 * track per square, one shared scale and one shared rotation. Their update listeners hold this
 * indicator, and drawContent reads translateX, translateY, scaleFactor and rotateAngle each frame.
 * Each square is a fifth of the view's width and height, and its center moves along the rectangle
 * inset by that same fifth.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class RectPulseIndicator extends ViewDecorator {
    /**
     * Current center of each of the two squares, index 0 and 1.
     */
    public float[] translateX = new float[2];
    public float[] translateY = new float[2];
    public float rotateAngle;
    public float scaleFactor;

    public RectPulseIndicator() {
        super(0);
    }

    @Override
    public final ArrayList createAnimators() {
        ValueAnimator valueAnimator;
        ArrayList animators = new ArrayList();
        float viewWidth = (getViewWidth() / 5);
        float viewHeight = (getViewHeight() / 5);
        for (int i = 0; i < 2; i++) {
            // The start position is set before the animator begins, so the first frame has a
            // defined position.
            this.translateX[i] = viewWidth;
            if (i == 1) {
                // Square 1 starts at the far corner. With a 100-wide view its x runs 80, 20, 20,
                // 80, 80, so at any keyframe it is opposite square 0.
                valueAnimator = ValueAnimator.ofFloat(getViewWidth() - viewWidth, viewWidth, viewWidth, getViewWidth() - viewWidth, getViewWidth() - viewWidth);
            } else {
                // Square 0 x runs 20, 80, 80, 20, 20 for a 100-wide view; paired with its y track
                // it visits top-left, top-right, bottom-right, bottom-left and back.
                valueAnimator = ValueAnimator.ofFloat(viewWidth, getViewWidth() - viewWidth, getViewWidth() - viewWidth, viewWidth, viewWidth);
            }
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(1600);
            valueAnimator.setRepeatCount(-1);
            // The listener receives this indicator, the square index and tag 0, used for the x
            // track; tag 1 below is used for the y track.
            valueAnimator.addUpdateListener(new IndexedAnimatorListener(this, i, (byte) 0));
            valueAnimator.start();
            this.translateY[i] = viewHeight;
            // The y keyframes hold still while x moves and move while x holds, so each square
            // travels one edge per quarter cycle instead of cutting diagonally.
            ValueAnimator ofFloat = i == 1 ? ValueAnimator.ofFloat(getViewHeight() - viewHeight, getViewHeight() - viewHeight, viewHeight, viewHeight, getViewHeight() - viewHeight) : ValueAnimator.ofFloat(viewHeight, viewHeight, getViewHeight() - viewHeight, getViewHeight() - viewHeight, viewHeight);
            ofFloat.setDuration(1600);
            ofFloat.setInterpolator(new LinearInterpolator());
            ofFloat.setRepeatCount(-1);
            ofFloat.addUpdateListener(new IndexedAnimatorListener(this, i, (byte) 1));
            ofFloat.start();
            animators.add(valueAnimator);
            animators.add(ofFloat);
        }
        // Both squares shrink to half size and return twice per cycle, in step with the four
        // edges.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(new float[]{1.0f, 0.5f, 1.0f, 0.5f, 1.0f});
        ofFloat2.setDuration(1600);
        ofFloat2.setInterpolator(new LinearInterpolator());
        ofFloat2.setRepeatCount(-1);
        ofFloat2.addUpdateListener(new IndicatorAnimatorListener(this, (byte) 0));
        ofFloat2.start();
        // Two full turns per 1600 ms cycle, which is a half turn per edge.
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(new float[]{0.0f, 180.0f, 360.0f, 540.0f, 720.0f});
        ofFloat3.setDuration(1600);
        ofFloat3.setInterpolator(new LinearInterpolator());
        ofFloat3.setRepeatCount(-1);
        ofFloat3.addUpdateListener(new IndicatorAnimatorListener(this, (byte) 1));
        ofFloat3.start();
        animators.add(ofFloat2);
        animators.add(ofFloat3);
        return animators;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        float viewWidth = (float) (getViewWidth() / 5);
        float viewHeight = (float) (getViewHeight() / 5);
        for (int i = 0; i < 2; i++) {
            canvas.save();
            // Translate, then rotate, then scale, so both rotation and scaling pivot on the
            // square's center.
            canvas.translate(this.translateX[i], this.translateY[i]);
            canvas.rotate(this.rotateAngle);
            canvas.scale(this.scaleFactor, this.scaleFactor);
            // The rect is centered on the origin; with a 100-wide view it spans -10 to 10 before
            // scaling.
            canvas.drawRect(new RectF((-viewWidth) / 2.0f, (-viewHeight) / 2.0f, viewWidth / 2.0f, viewHeight / 2.0f), paint);
            // Restoring after each square stops one square's transform from adding onto the next.
            canvas.restore();
        }
    }
}
