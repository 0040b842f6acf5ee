/*
 * Draws an animated loading indicator of circles on a Canvas, with the layout chosen by style: a
 * row of three dots, a 3x3 grid, three concentric rings, or a ring of eight dots. drawContent
 * reads one scale and one alpha per dot from scales and alphas, and the constructor sizes both
 * arrays to the dot count. createAnimators starts two endless animators per dot. Each animator
 * gets a listener holding this drawable, the dot index and a byte: 0 for the float scale animator
 * and 1 for the int alpha animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class IndicatorDrawable extends ViewDecorator {
    /**
     * Selects both the drawing layout and the animation set. Values 0, 1 and 2 have their own
     * branches, and every other value falls to the eight-dot ring.
     */
    public final byte style;
    /**
     * Per-dot scale factor, applied with canvas.scale around each dot's centre; 1.0 draws a dot at
     * its full radius.
     */
    public float[] scales;
    /**
     * Per-dot alpha from 0 to 255, set on the shared Paint just before that dot's circle is drawn.
     */
    public int[] alphas;
    public IndicatorDrawable(byte type) {
        super(0);
        style = type;
        // Style 1 gets nine entries, one per dot of its grid. Styles other than 0, 1 and 2 get
        // eight, one per dot of the ring drawn by the default branch. Styles 0 and 2 get three.
        if (type == 1) {
            // Every dot starts at full size and fully opaque.
            scales = new float[]{1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};
            alphas = new int[]{255,255,255,255,255,255,255,255,255};
        } else if (type != 0 && type != 2) {
            scales = new float[]{1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f};
            alphas = new int[]{255,255,255,255,255,255,255,255};
        } else {
            scales = new float[]{1.0f,1.0f,1.0f};
            alphas = new int[]{255,255,255};
        }
    }

    // Leaves the scale and alpha arrays unset.
    public IndicatorDrawable(byte type, boolean marker) {
        super(0);
        style = type;
    }

    /**
     * Returns two animators per dot, the scale one followed by the alpha one, each already started
     * and repeating forever. Style 1 yields 18 entries, styles 0 and 2 yield 6, and any other
     * style yields 16.
     */
    @Override
    public ArrayList createAnimators() {
        ArrayList animList = new ArrayList();
        // The default branch sits before case 0 and case 2, but Java matches cases by value, so it
        // only takes styles other than 0, 1 and 2.
        switch (style){
            case 1: {
                // Each grid dot gets its own period and start delay, so the nine dots pulse out of
                // step. A dot's two animators share the same period and delay, so its size and
                // fade stay in phase.
                int[] duration = {720, 1020, 1280, 1420, 1450, 1180, 870, 1450, 1060};
                int[] delay = {-60, 250, -170, 480, 310, 30, 460, 780, 450};
                for (int i = 0; i < 9; i++) {
                    ValueAnimator va = ValueAnimator.ofFloat(1,0.5f,1);
                    va.setDuration(duration[i]);
                    va.setRepeatCount(ValueAnimator.INFINITE);
                    va.setStartDelay(delay[i]);
                    va.addUpdateListener(new ValueUpdateListener(this, i, (byte) 0));
                    va.start();

                    // In integer math 0xff/255 is 1, so alpha runs 255, 210, 122, 255 over each
                    // period.
                    ValueAnimator colorAnim = ValueAnimator.ofInt(255,0xff/255*210, 0xff/255*122, 255);
                    colorAnim.setDuration(duration[i]);
                    colorAnim.setRepeatCount(ValueAnimator.INFINITE);
                    colorAnim.setStartDelay(delay[i]);
                    colorAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 1));
                    colorAnim.start();

                    animList.add(va);
                    animList.add(colorAnim);
                }
                break;
            }
            default: {
                // Ring dots get staggered delays from 0 to 780 ms within a shared 1000 ms period,
                // so the shrink and fade travel around the ring by dot index.
                int[] delay = new int[]{0,120,240,360,480,600,720,780,840};

                for (int i = 0; i < 8; i++) {
                    ValueAnimator va = ValueAnimator.ofFloat(1, 0.4f, 1);
                    va.setDuration(1000);
                    va.setRepeatCount(ValueAnimator.INFINITE);
                    va.setStartDelay(delay[i]);
                    va.addUpdateListener(new ValueUpdateListener(this, i, (byte) 0));
                    va.start();
                    ValueAnimator colorAnim = ValueAnimator.ofInt(255, 77, 255);
                    colorAnim.setDuration(1000);
                    colorAnim.setRepeatCount(ValueAnimator.INFINITE);
                    colorAnim.setStartDelay(delay[i]);
                    colorAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 1));
                    colorAnim.start();
                    animList.add(va);
                    animList.add(colorAnim);
                }
                break;
            }
            case 0: {
                // The outer dots wait 350 ms, half of the 700 ms period, so the middle dot is at
                // its smallest while the outer pair are at full size.
                int[] delayTimes = new int[]{350, 0, 350};
                for (int i = 0; i < 3; i++) {
                    ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.75f, 1);
                    scaleAnim.setDuration(700);
                    scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
                    scaleAnim.setStartDelay(delayTimes[i]);
                    scaleAnim.addUpdateListener(new ArrayAnimatorListener(this, i, (byte) 0));
                    scaleAnim.start();

                    // (int)(255 * 0.2f) gives 51, so each dot dims to about a fifth of full
                    // opacity at mid-cycle.
                    ValueAnimator alphaAnim = ValueAnimator.ofInt(255, (int) (255 * 0.2f), 255);
                    alphaAnim.setDuration(700);
                    alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                    alphaAnim.setStartDelay(delayTimes[i]);
                    alphaAnim.addUpdateListener(new ArrayAnimatorListener(this, i, (byte) 1));
                    alphaAnim.start();

                        animList.add(scaleAnim);
                        animList.add(alphaAnim);
                }
                break;
            }
            case 2: {
                long[] delayTimes = new long[]{0, 200, 400};
                for (int i = 0; i < 3; i++) {
                    // Each ring grows linearly from nothing to full size while its alpha falls
                    // from 255 to 0. The 200 ms steps keep the three rings spread across the 1000
                    // ms cycle.
                    ValueAnimator scaleAnim = ValueAnimator.ofFloat(0, 1);
                    scaleAnim.setInterpolator(new LinearInterpolator());
                    scaleAnim.setDuration(1000);
                    scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
                    scaleAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 0));
                    scaleAnim.setStartDelay(delayTimes[i]);
                    scaleAnim.start();

                    ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 0);
                    alphaAnim.setInterpolator(new LinearInterpolator());
                    alphaAnim.setDuration(1000);
                    alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                    alphaAnim.addUpdateListener(new ValueUpdateListener(this, i, (byte) 1));
                    alphaAnim.setStartDelay(delayTimes[i]);
                    alphaAnim.start();

                        animList.add(scaleAnim);
                        animList.add(alphaAnim);
                }
                break;
            }
        }
        return animList;
    }

    /**
     * Each dot is drawn between save and restore, so its translate and scale do not carry over to
     * the next dot.
     */
    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        switch (style) {
            case 0: {
                // Three dots of diameter 2r with 4 px gaps fill the width exactly. With width 68,
                // r is 10, x is 34 - 20 - 4 = 10, and the centres land at 10, 34 and 58.
                float radius = (getViewWidth() - 8.0f) / 6.0f;
                float x = getViewWidth() / 2 - radius * 2 - 4;
                float y = getViewHeight() / 2;
                for (int i = 0; i < 3; i++) {
                    canvas.save();
                    canvas.translate(x + i * radius * 2 + 4 * i, y);
                    canvas.scale(scales[i], scales[i]);
                    paint.setAlpha(alphas[i]);
                    canvas.drawCircle(0, 0, radius, paint);
                    canvas.restore();
                }
                break;
            }
            case 1: {
                // Three diameters, two 4 px gaps and a 4 px margin on each side add up to the
                // width. y is also taken from the width, so the grid is square. With width 76, r
                // is 10 and the centres sit at 14, 38 and 62 on both axes.
                float radius = (getViewWidth() - 16.0f) / 6.0f;
                float x = getViewWidth() / 2 - radius * 2 - 4;
                float y = getViewWidth() / 2 - radius * 2 - 4;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        canvas.save();
                        canvas.translate(x + j * radius * 2 + 4 * j, y + i * radius * 2 + 4 * i);
                        // Index i * 3 + j walks the grid row by row, so entry 4 is the centre dot.
                        canvas.scale(scales[i * 3 + j], scales[i * 3 + j]);
                        paint.setAlpha(alphas[i * 3 + j]);
                        canvas.drawCircle(0, 0, radius, paint);
                        canvas.restore();
                    }
                }
                break;
            }
            case 2: {
                for (int i = 0; i < 3; i++) {
                    paint.setAlpha(alphas[i]);
                    canvas.save();
                    // Scaling about the view centre shrinks each ring toward the middle instead of
                    // toward the canvas origin.
                    canvas.scale(scales[i], scales[i], getViewWidth() / 2, getViewHeight() / 2);
                    canvas.drawCircle(getViewWidth() / 2, getViewHeight() / 2, getViewWidth() / 2 - 4.0f, paint);
                    canvas.restore();
                }
                break;
            }
            default: {
                // The dot radius is a tenth of the width, and the ring radius is half the width
                // minus that radius, so the outer dots reach the view's edge. With width 100, r is
                // 10 and the centres lie 40 from the middle.
                float radius = getViewWidth() / 10;
                for (int i = 0; i < 8; i++) {
                    canvas.save();
                    // Dot i sits at i times 45 degrees. Angle 0 is to the right of centre, and
                    // because y points down, angles increase clockwise on screen.
                    Point2F singleCircle = circlePoint(getViewWidth(), getViewHeight(), getViewWidth() / 2 - radius, i * Math.PI / 4);
                    canvas.translate(singleCircle.x, singleCircle.y);
                    canvas.scale(scales[i], scales[i]);
                    paint.setAlpha(alphas[i]);
                    canvas.drawCircle(0, 0, radius, paint);
                    canvas.restore();
                }
                break;
            }
        }
    }

    /**
     * Returns the point at the given angle, in radians, on a circle of the given radius centred in
     * a width-by-height box. For a 100 by 100 box with radius 40, angle 0 gives (90, 50) and π/2
     * gives (50, 90). width/2 and height/2 use integer division, so odd sizes shift the centre
     * half a pixel left and up.
     */
    public static Point2F circlePoint(int width, int height, float radius, double angle) {

        float x = (float) (width / 2 + radius * Math.cos(angle));
        float y = (float) (height / 2 + radius * Math.sin(angle));

        Point2F point = new Point2F(0);
        point.x = x;
        point.y = y;
        return point;
    }


}
