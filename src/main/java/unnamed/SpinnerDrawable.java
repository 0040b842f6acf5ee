/*
 * Draws a looping loading indicator: two 270-degree pie wedges rotate against each other to open
 * and close like a mouth, and a fading dot slides toward the centre. createAnimators starts four
 * endlessly repeating 650 ms animators that feed the four public fields through
 * SpinnerUpdateListener. drawContent then reads those fields on each frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class SpinnerDrawable extends ViewDecorator {
    public float centerX;
    public int alpha;
    public float startAngle;
    public float sweepRotation;

    @Override
    public final ArrayList createAnimators() {
        ArrayList arrayList = new ArrayList();
        // The dot radius is one eleventh of the width. For a width of 110, the dot travels from
        // x=100 to x=55, the horizontal centre, with radius 10.
        float f = (float)this.getViewWidth() / 11;
        float f2 = (float)this.getViewWidth() - f;
        float f3 = (float)this.getViewWidth() / 2;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(f2, f3);
        ofFloat.setDuration(650L);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.setRepeatCount(-1);
        // The byte tag 0 to 3 tells SpinnerUpdateListener which of the four animators is
        // reporting; each animator is started here and also returned.
        ofFloat.addUpdateListener(new SpinnerUpdateListener(this, (byte) 0));
        ofFloat.start();
        // Alpha runs from 255 down to 122, so the dot dims as it moves inward and then snaps back
        // on repeat.
        ValueAnimator ofInt = ValueAnimator.ofInt(255, 122);
        ofInt.setDuration(650L);
        ofInt.setRepeatCount(-1);
        ofInt.addUpdateListener(new SpinnerUpdateListener(this, (byte) 1));
        ofInt.start();
        // The two rotations mirror each other, 0 to 45 to 0 and 0 to -45 to 0, so the wedges part
        // by up to 90 degrees and close again.
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 45.0f, 0.0f);
        ofFloat2.setDuration(650L);
        ofFloat2.setRepeatCount(-1);
        ofFloat2.addUpdateListener(new SpinnerUpdateListener(this, (byte) 2));
        ofFloat2.start();
        ValueAnimator ofFloat3 = ValueAnimator.ofFloat(0.0f, -45.0f, 0.0f);
        ofFloat3.setDuration(650L);
        ofFloat3.setRepeatCount(-1);
        ofFloat3.addUpdateListener(new SpinnerUpdateListener(this, (byte) 3));
        ofFloat3.start();
        arrayList.add(ofFloat);
        arrayList.add(ofInt);
        arrayList.add(ofFloat2);
        arrayList.add(ofFloat3);
        return arrayList;
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        float f = (float)this.getViewWidth() / 2;
        float f2 = (float)this.getViewHeight() / 2;
        // Each wedge is drawn between save and restore, so its translate and rotate do not carry
        // over to the other wedge or to the dot.
        canvas.save();
        canvas.translate(f, f2);
        canvas.rotate(this.startAngle);
        paint.setAlpha(255);
        // The wedge box is the half-size divided by 1.7 in each direction around the centre; for a
        // width of 110 that is about 32.4 px each way. Passing true for useCenter draws a filled
        // pie rather than a bare arc.
        canvas.drawArc(new RectF(-f / 1.7f, -f2 / 1.7f, f / 1.7f, f2 / 1.7f), 0.0f, 270.0f, true, paint);
        canvas.restore();
        canvas.save();
        canvas.translate(f, f2);
        canvas.rotate(this.sweepRotation);
        paint.setAlpha(255);
        canvas.drawArc(new RectF(-f / 1.7f, -f2 / 1.7f, f / 1.7f, f2 / 1.7f), 90.0f, 270.0f, true, paint);
        canvas.restore();
        paint.setAlpha(this.alpha);
        // The dot is drawn in unrotated canvas space at the animated centerX, on the vertical
        // midline, using the animated alpha.
        canvas.drawCircle(this.centerX, (float)this.getViewHeight() / 2, (float)this.getViewWidth() / 11, paint);
    }

    public SpinnerDrawable() {
        super(0);
    }
}
