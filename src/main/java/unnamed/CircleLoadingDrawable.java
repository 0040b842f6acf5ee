/*
 * Animates a loading indicator of small circles that move along fixed paths inside the view.
 * createAnimators builds, starts and returns one pair of endlessly repeating linear animators per
 * circle, one over width-based values and one over height-based values, and hands each to an
 * update listener along with the circle's index and a 0 or 1 flag. drawContent then draws one
 * circle of radius getViewWidth()/10 at each (xs[i], ys[i]). Mode 0 moves three outlined circles;
 * every other mode moves two circles in the paint's own style.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class CircleLoadingDrawable extends ViewDecorator {
    /**
     * Picks the layout and is fixed at construction: 0 gives three circles, and any other value
     * gives two.
     */
    public final byte mode;
    public float[] xs;
    public float[] ys;


    /**
     * Mode 1 gets two-slot xs and ys arrays, one slot for each circle that the non-zero branches
     * draw.
     */
    public CircleLoadingDrawable(byte b) {
        super(0);
        this.mode = b;
        switch (b) {
            case 1: {
                this.xs = new float[2];
                this.ys = new float[2];
                return;
            }
        }
    }

    @Override
    public ArrayList createAnimators() {
        ValueAnimator ofFloat;
        switch (this.mode) {
            case 0: {
                ArrayList arrayList = new ArrayList();
                float viewWidth = getViewWidth() / 5;
                float viewWidth2 = getViewWidth() / 5;
                // Width 100 and height 100 give a margin of 20. Circle 0 then runs from (50,20) to
                // (80,80) to (20,80) and back to (50,20). Circles 1 and 2 start at the second and
                // third of those corners, so the three chase one another around a triangle, a
                // third of a lap apart.
                for (int i2 = 0; i2 < 3; i2++) {
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(getViewWidth() / 2, getViewWidth() - viewWidth, viewWidth, getViewWidth() / 2);
                    if (i2 == 1) {
                        ofFloat2 = ValueAnimator.ofFloat(getViewWidth() - viewWidth, viewWidth, getViewWidth() / 2, getViewWidth() - viewWidth);
                    } else if (i2 == 2) {
                        ofFloat2 = ValueAnimator.ofFloat(viewWidth, getViewWidth() / 2, getViewWidth() - viewWidth, viewWidth);
                    }
                    ValueAnimator ofFloat3 = ValueAnimator.ofFloat(viewWidth2, getViewHeight() - viewWidth2, getViewHeight() - viewWidth2, viewWidth2);
                    if (i2 == 1) {
                        ofFloat3 = ValueAnimator.ofFloat(getViewHeight() - viewWidth2, getViewHeight() - viewWidth2, viewWidth2, getViewHeight() - viewWidth2);
                    } else if (i2 == 2) {
                        ofFloat3 = ValueAnimator.ofFloat(getViewHeight() - viewWidth2, viewWidth2, getViewHeight() - viewWidth2, getViewHeight() - viewWidth2);
                    }
                    // Four keyframes over 2000 ms give three equal legs of about 667 ms each. A
                    // repeat count of -1 repeats without end, and the animator is started here,
                    // before the caller receives the list.
                    ofFloat2.setDuration(2000L);
                    ofFloat2.setInterpolator(new LinearInterpolator());
                    ofFloat2.setRepeatCount(-1);
                    ofFloat2.addUpdateListener(new FloatArrayUpdateListener(this, i2, (byte) 0));
                    ofFloat2.start();
                    ofFloat3.setDuration(2000L);
                    ofFloat3.setInterpolator(new LinearInterpolator());
                    ofFloat3.setRepeatCount(-1);
                    ofFloat3.addUpdateListener(new FloatArrayUpdateListener(this, i2, (byte) 1));
                    ofFloat3.start();
                    // For each circle the list holds the width-based animator, then the
                    // height-based one, six animators in all.
                    arrayList.add(ofFloat2);
                    arrayList.add(ofFloat3);
                }
                return arrayList;
            }
            default: {
                ArrayList arrayList2 = new ArrayList();
                float viewWidth3 = getViewWidth() / 6;
                float viewHeight = getViewWidth() / 6;
                int i3 = 0;
                // Width 120 gives a margin of 20. Circle 0 runs from (20,20) to (100,20) to
                // (60,60) and back, and circle 1 runs from (100,100) to (20,100) to (60,60) and
                // back. Both meet at the centre two thirds of the way into each 1000 ms lap.
                while (i3 < 2) {
                    // Built on every pass; on the second pass it is replaced by the mirrored path.
                    ValueAnimator ofFloat4 = ValueAnimator.ofFloat(viewWidth3, getViewWidth() - viewWidth3, getViewWidth() / 2, viewWidth3);
                    if (i3 == 1) {
                        ofFloat = ValueAnimator.ofFloat(getViewWidth() - viewWidth3, viewWidth3, getViewWidth() / 2, getViewWidth() - viewWidth3);
                    } else {
                        ofFloat = ofFloat4;
                    }
                    ValueAnimator ofFloat5 = ValueAnimator.ofFloat(viewHeight, viewHeight, getViewHeight() / 2, viewHeight);
                    if (i3 == 1) {
                        ofFloat5 = ValueAnimator.ofFloat(getViewHeight() - viewHeight, getViewHeight() - viewHeight, getViewHeight() / 2, getViewHeight() - viewHeight);
                    }
                    ofFloat.setDuration(1000L);
                    ofFloat.setInterpolator(new LinearInterpolator());
                    ofFloat.setRepeatCount(-1);
                    ofFloat.addUpdateListener(new FloatArrayUpdater(this, i3, (byte) 0));
                    ofFloat.start();
                    ofFloat5.setDuration(1000L);
                    ofFloat5.setInterpolator(new LinearInterpolator());
                    ofFloat5.setRepeatCount(-1);
                    ofFloat5.addUpdateListener(new FloatArrayUpdater(this, i3, (byte) 1));
                    ofFloat5.start();
                    arrayList2.add(ofFloat);
                    arrayList2.add(ofFloat5);
                    i3++;
                }
                return arrayList2;
            }
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        switch (this.mode) {
            case 0: {
                // Mode 0 sets a 3-pixel outline on the shared paint, and that setting stays on the
                // paint after this call.
                paint.setStrokeWidth(3.0f);
                paint.setStyle(Paint.Style.STROKE);
                for (int i2 = 0; i2 < 3; i2++) {
                    // Each circle is drawn at the origin of a translated canvas; save and restore
                    // undo the translation before the next circle.
                    canvas.save();
                    canvas.translate(this.xs[i2], this.ys[i2]);
                    canvas.drawCircle(0.0f, 0.0f, getViewWidth() / 10, paint);
                    canvas.restore();
                }
                return;
            }
            default: {
                for (int i3 = 0; i3 < 2; i3++) {
                    canvas.save();
                    canvas.translate(this.xs[i3], this.ys[i3]);
                    canvas.drawCircle(0.0f, 0.0f, getViewWidth() / 10, paint);
                    canvas.restore();
                }
                return;
            }
        }
    }
}
