/*
 * Draws one of four loading-indicator shapes and spins the host view with a matching animator,
 * both chosen by style. createAnimators builds a single animator that is already started and
 * repeats forever (repeat count -1), and returns it in a list. drawContent paints the static
 * shape, which the animation then rotates. Styles 2 and above share the same flip animation and
 * differ only in shape.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public final class LoadingIndicatorDrawable2 extends ViewDecorator {
    public final byte style;

    public LoadingIndicatorDrawable2(byte style) {
        super(0);
        this.style = style;
    }

    @Override
    public final ArrayList createAnimators() {
        switch (this.style) {
            case 0:
                // Style 0 flips the whole view around its horizontal axis, at a constant speed,
                // once every 1.5 seconds.
                PropertyValuesHolder[] propertyValuesHolderArr = {PropertyValuesHolder.ofFloat("rotationX", 0.0f, 360.0f)};
                ValueAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(getView(), propertyValuesHolderArr);
                ofPropertyValuesHolder.setInterpolator(new LinearInterpolator());
                ofPropertyValuesHolder.setRepeatCount(-1);
                ofPropertyValuesHolder.setDuration(1500L);
                ofPropertyValuesHolder.start();
                ArrayList<ValueAnimator> arrayList = new ArrayList<>();
                arrayList.add(ofPropertyValuesHolder);
                return arrayList;

            case 1:
                ArrayList<ValueAnimator> arrayList2 = new ArrayList<>();
                // No interpolator is set, so ValueAnimator's default accelerate-decelerate easing
                // applies. This gives a half turn to 180 and then another to 360, every 600 ms.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(getView(), "rotation", 0.0f, 180.0f, 360.0f);
                ofFloat.setDuration(600L);
                ofFloat.setRepeatCount(-1);
                ofFloat.start();
                arrayList2.add(ofFloat);
                return arrayList2;

            case 2:
                ArrayList<ValueAnimator> arrayList3 = new ArrayList<>();
                // The five keyframes split 2500 ms into four 625 ms steps: X flips 0 to 180, then
                // Y flips 0 to 180, then X returns to 0, then Y returns to 0.
                ValueAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(getView(), PropertyValuesHolder.ofFloat("rotationY", 0.0f, 0.0f, 180.0f, 180.0f, 0.0f), PropertyValuesHolder.ofFloat("rotationX", 0.0f, 180.0f, 180.0f, 0.0f, 0.0f));
                ofPropertyValuesHolder2.setInterpolator(new LinearInterpolator());
                ofPropertyValuesHolder2.setRepeatCount(-1);
                ofPropertyValuesHolder2.setDuration(2500L);
                ofPropertyValuesHolder2.start();
                arrayList3.add(ofPropertyValuesHolder2);
                return arrayList3;

            default:
                ArrayList<ValueAnimator> arrayList4 = new ArrayList<>();
                ValueAnimator ofPropertyValuesHolder3 = ObjectAnimator.ofPropertyValuesHolder(getView(), PropertyValuesHolder.ofFloat("rotationY", 0.0f, 0.0f, 180.0f, 180.0f, 0.0f), PropertyValuesHolder.ofFloat("rotationX", 0.0f, 180.0f, 180.0f, 0.0f, 0.0f));
                ofPropertyValuesHolder3.setInterpolator(new LinearInterpolator());
                ofPropertyValuesHolder3.setRepeatCount(-1);
                ofPropertyValuesHolder3.setDuration(2500L);
                ofPropertyValuesHolder3.start();
                arrayList4.add(ofPropertyValuesHolder3);
                return arrayList4;
        }
    }

    @Override
    public final void drawContent(Canvas canvas, Paint paint) {
        Path path;
        switch (this.style) {
            case 0:
                // The radius is a tenth of the width. For a width of 100, the circles have radius
                // 10, two at x 25 and 75 with y 20, and three at x 10, 50 and 90 with y of height
                // minus 20.
                float viewWidth = getViewWidth() / 10;
                canvas.drawCircle(getViewWidth() / 4, 2 * viewWidth, viewWidth, paint);
                canvas.drawCircle(getViewWidth() * 3 / 4, 2 * viewWidth, viewWidth, paint);
                canvas.drawCircle(viewWidth, getViewHeight() - (viewWidth * 2), viewWidth, paint);
                canvas.drawCircle(getViewWidth() / 2, getViewHeight() - (2 * viewWidth), viewWidth, paint);
                canvas.drawCircle(getViewWidth() - viewWidth, getViewHeight() - (viewWidth * 2), viewWidth, paint);
                return;

            case 1:
                // An open arc on the right side of the oval, from -60 to +60 degrees around the 3
                // o'clock direction. useCenter is false, so no wedge is drawn.
                canvas.drawArc(new RectF(0.0f, 0.0f, getViewWidth(), getViewHeight()), -60.0f, 120.0f, false, paint);
                return;

            case 2:
                // The square is inset by a fifth on each side. For 100 by 100, it spans 20 to 80
                // on both axes.
                canvas.drawRect(new RectF(getViewWidth() / 5, getViewHeight() / 5, getViewWidth() * 4 / 5, getViewHeight() * 4 / 5), paint);
                return;

            default:
                path = new Path();
                // The triangle's base runs along four-fifths of the height, from one-fifth to
                // four-fifths of the width. Its apex is at the top centre, one-fifth down.
                path.moveTo(getViewWidth() / 5, getViewHeight() * 4 / 5);
                path.lineTo(getViewWidth() * 4 / 5, getViewHeight() * 4 / 5);
                path.lineTo(getViewWidth() / 2, getViewHeight() / 5);
                path.close();
                canvas.drawPath(path, paint);
                return;
        }
    }
}
