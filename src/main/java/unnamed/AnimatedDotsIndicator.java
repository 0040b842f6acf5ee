/*
 * Draws one of several small loading indicators, chosen by indicatorType: three pulsing dots,
 * three bouncing dots, five or four scaling bars, or a 3x3 grid of fading dots. createAnimators
 * starts one endlessly repeating ValueAnimator per dot and returns them all. Each animator gets a
 * DotAnimationListener built from this indicator and the dot's index. drawContent then reads
 * dotScales by that same index, so the array's type and length must fit the chosen indicator type.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class AnimatedDotsIndicator extends ViewDecorator {
    public final byte indicatorType;
    /**
     * Typed as Object so that one field can hold either kind of array. Types 0, 2 and 3 store
     * float scales, type 1 stores float y positions, and the grid stores int alphas. drawContent
     * needs lengths 3, 3, 5, 4 and 9 respectively.
     */
    public Object dotScales;

    /**
     * Defaults to type 2, the five-bar layout, with every bar at full height.
     */
    public AnimatedDotsIndicator() {
        super(0);
        this.indicatorType = (byte) 2;
        this.dotScales = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    }

    @Override // unnamed.ViewDecorator
    public ArrayList createAnimators() {
        ArrayList animators;
        byte type = this.indicatorType;
        switch (type) {
            case 0:
                animators = new ArrayList();
                // Start delays of 120, 240 and 360 ms put the three dots out of phase, each
                // shrinking to 0.3 and back within 750 ms.
                int[] startDelays = {120, 240, 360};
                for (int i = 0; i < 3; i++) {
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
                    animator.setDuration(750L);
                    animator.setRepeatCount(-1);
                    animator.setStartDelay(startDelays[i]);
                    animator.addUpdateListener(new DotAnimationListener(this, i, (byte) 1));
                    animator.start();
                    animators.add(animator);
                }
                break;
            case 1:
                animators = new ArrayList();
                // Uses the same radius as drawContent's type 1. For example, width 68 and height
                // 100 give radius 10, so each dot's y runs 50, 30, 50, a bounce of one diameter
                // above the centre.
                float radius = (getViewWidth() - 8.0f) / 6.0f;
                int[] bounceDelays = {70, 140, 210};
                for (int i2 = 0; i2 < 3; i2++) {
                    ValueAnimator animator = ValueAnimator.ofFloat(getViewHeight() / 2, (getViewHeight() / 2) - (2.0f * radius), getViewHeight() / 2);
                    animator.setDuration(600L);
                    animator.setRepeatCount(-1);
                    animator.setStartDelay(bounceDelays[i2]);
                    animator.addUpdateListener(new DotAnimationListener(this, i2, (byte) 2));
                    animator.start();
                    animators.add(animator);
                }
                break;
            case 2:
                animators = new ArrayList();
                long[] barDelays = {100L, 200L, 300L, 400L, 500L};
                for (int i3 = 0; i3 < 5; i3++) {
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
                    animator.setDuration(1000L);
                    animator.setRepeatCount(-1);
                    animator.setStartDelay(barDelays[i3]);
                    animator.addUpdateListener(new DotAnimationListener(this, i3, (byte) 3));
                    animator.start();
                    animators.add(animator);
                }
                break;
            case 3:
                animators = new ArrayList();
                long[] durations = {1260L, 430L, 1010L, 730L};
                long[] pulseDelays = {770L, 290L, 280L, 740L};
                for (int i4 = 0; i4 < 4; i4++) {
                    ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.4f, 1.0f);
                    animator.setDuration(durations[i4]);
                    animator.setRepeatCount(-1);
                    animator.setStartDelay(pulseDelays[i4]);
                    animator.addUpdateListener(new DotAnimationListener(this, i4, (byte) 4));
                    animator.start();
                    animators.add(animator);
                }
                break;
            default:
                animators = new ArrayList();
                int[] gridDurations = {960, 930, 1190, 1130, 1340, 940, 1200, 820, 1190};
                int[] gridDelays = {360, 400, 680, 410, 710, -150, -120, 10, 320};
                for (int i5 = 0; i5 < 9; i5++) {
                    // Each of the nine cells gets its own duration and delay, and its value runs
                    // 255, 168, 255, the range drawContent passes to Paint.setAlpha.
                    ValueAnimator animator = ValueAnimator.ofInt(255, 168, 255);
                    animator.setDuration(gridDurations[i5]);
                    animator.setRepeatCount(-1);
                    animator.setStartDelay(gridDelays[i5]);
                    animator.addUpdateListener(new DotAnimationListener(this, i5, (byte) 0));
                    animator.start();
                    animators.add(animator);
                }
                break;
        }
        return animators;
    }

    @Override // unnamed.ViewDecorator
    public final void drawContent(Canvas canvas, Paint paint) {
        byte type = this.indicatorType;
        switch (type) {
            case 0:
                // The radius comes from the smaller side so that three dots and two 4-pixel gaps
                // fit. For example, a 68x68 view gives radius 10 and first centre 34 - 24 = 10, so
                // the centres are 10, 34 and 58, spaced 2r + 4 apart.
                float fMin = (Math.min(getViewWidth(), getViewHeight()) - 8.0f) / 6.0f;
                float viewWidth = getViewWidth() / 2;
                float f = 4.0f + (2.0f * fMin);
                float f2 = viewWidth - f;
                float viewHeight = getViewHeight() / 2;
                for (int i = 0; i < 3; i++) {
                    canvas.save();
                    canvas.translate(((i * 2 * fMin) + f2) + (i * 4.0f), viewHeight);
                    float f3 = ((float[]) this.dotScales)[i];
                    canvas.scale(f3, f3);
                    canvas.drawCircle(0.0f, 0.0f, fMin, paint);
                    canvas.restore();
                }
                break;
            case 1:
                float radius = (getViewWidth() - 8.0f) / 6.0f;
                float viewWidth2 = getViewWidth() / 2;
                float f4 = viewWidth2 - ((2.0f * radius) + 4.0f);
                for (int i2 = 0; i2 < 3; i2++) {
                    canvas.save();
                    // Here the dotScales entry is the dot's absolute y coordinate, not a scale
                    // factor.
                    canvas.translate(((i2 * 2 * radius) + f4) + (i2 * 4.0f), ((float[]) this.dotScales)[i2]);
                    canvas.drawCircle(0.0f, 0.0f, radius, paint);
                    canvas.restore();
                }
                break;
            case 2:
                float viewWidth3 = getViewWidth() / 11;
                float viewHeight3 = getViewHeight() / 2;
                for (int i3 = 0; i3 < 5; i3++) {
                    canvas.save();
                    float halfWidth = viewWidth3 / 2.0f;
                    // The width is cut into 11 columns, and bar i is centred at (2i + 1.5)
                    // columns. For example, width 110 gives 10-pixel bars centred at 15, 35, 55,
                    // 75 and 95, each 80% of the view height and scaled only vertically.
                    canvas.translate((((i3 * 2) + 2) * viewWidth3) - halfWidth, viewHeight3);
                    canvas.scale(1.0f, ((float[]) this.dotScales)[i3]);
                    canvas.drawRoundRect(new RectF(-viewWidth3 / 2.0f, -(getViewHeight() / 2.5f), halfWidth, getViewHeight() / 2.5f), 5.0f, 5.0f, paint);
                    canvas.restore();
                }
                break;
            case 3:
                float viewWidth4 = getViewWidth() / 9;
                float viewHeight4 = getViewHeight() / 2;
                for (int i4 = 0; i4 < 4; i4++) {
                    canvas.save();
                    float halfWidth = viewWidth4 / 2.0f;
                    // Nine columns hold four bars centred at (2i + 1.5) columns, for example 15,
                    // 35, 55 and 75 for width 90, and each bar scales in both directions.
                    canvas.translate((((i4 * 2) + 2) * viewWidth4) - halfWidth, viewHeight4);
                    float f5 = ((float[]) this.dotScales)[i4];
                    canvas.scale(f5, f5);
                    canvas.drawRoundRect(new RectF(-viewWidth4 / 2.0f, -(getViewHeight() / 2.5f), halfWidth, getViewHeight() / 2.5f), 5.0f, 5.0f, paint);
                    canvas.restore();
                }
                break;
            default:
                // Spacing for both axes is taken from the width alone. For example, width 76 gives
                // radius 10 and centres 14, 38 and 62 on each axis.
                float viewWidth5 = (getViewWidth() - 16.0f) / 6.0f;
                float viewWidth6 = getViewWidth() / 2;
                float f6 = 4.0f + (2.0f * viewWidth5);
                float f7 = viewWidth6 - f6;
                float viewWidth7 = (getViewWidth() / 2) - f6;
                for (int i5 = 0; i5 < 3; i5++) {
                    for (int i6 = 0; i6 < 3; i6++) {
                        canvas.save();
                        canvas.translate(((i6 * 2 * viewWidth5) + f7) + (i6 * 4.0f), ((i5 * 2 * viewWidth5) + viewWidth7) + (i5 * 4.0f));
                        // The alpha is set on the caller's paint, which keeps the last cell's
                        // value after drawing.
                        paint.setAlpha(((int[]) this.dotScales)[(i5 * 3) + i6]);
                        canvas.drawCircle(0.0f, 0.0f, viewWidth5, paint);
                        canvas.restore();
                    }
                }
                break;
        }
    }

    /**
     * Any byte is accepted, and values other than 0 to 3 select the grid. Callers must store the
     * array that the chosen type needs into dotScales before drawContent runs.
     */
    public AnimatedDotsIndicator(byte type) {
        super(0);
        this.indicatorType = type;
    }
}
