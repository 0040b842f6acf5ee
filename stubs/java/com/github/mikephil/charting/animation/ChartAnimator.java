// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served on Maven Central: own
// code written from the app's calls. Holds the entrance phases (0..1) the renderers multiply
// by; an ObjectAnimator on "phaseY" drives it and the listener {@code a} redraws the chart.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    /** Redraws the chart on every animation frame. */
    public final ValueAnimator.AnimatorUpdateListener a;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.a = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void setPhaseX(float phase) {
        phaseX = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void setPhaseY(float phase) {
        phaseY = Math.max(0f, Math.min(1f, phase));
    }

    /** Grows the chart from left to right over the given time. */
    public void animateX(int durationMillis) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animator.setDuration(durationMillis);
        if (a != null) {
            animator.addUpdateListener(a);
        }
        animator.start();
    }
}
