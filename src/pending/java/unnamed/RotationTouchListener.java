/*
 * Lets a RotatableChartView be rotated by dragging and flung, and handles tap selection. A down
 * event records where the drag started. Move events rotate the chart once the finger has travelled
 * more than 8dp. An up event derives a signed angular fling velocity from the recent angle samples
 * and requests an animation frame.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class RotationTouchListener extends GestureTouchListener {
    public SliceLayoutSpec startPoint;
    /**
     * Holds AngleSample entries (time and angle) from the current gesture. These are cleared on
     * each down event.
     */
    public ArrayList velocitySamples;
    /**
     * Measured in degrees per second; negative means the rotation is not clockwise. It is reset to
     * 0 on each down event.
     */
    public float flingVelocity;
    public float startRotation;
    public long flingStartTime;

    public RotationTouchListener(BaseChartView chart) {
        super(chart);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        BaseChartView chart = (RotatableChartView) this.view;
        chart.getOnChartGestureListener();
        if (!chart.tapSelectEnabled) {
            return false;
        }
        // Tapping the selection that is already current, or tapping empty space, clears it. A
        // different selection replaces it.
        ChartSelection selection = chart.selectionAt(event.getX(), event.getY());
        if (selection != null) {
            if (!selection.sameAs(this.listener)) {
                this.view.select(selection);
                this.listener = selection;
                return true;
            }
        }
        this.view.select(null);
        this.listener = null;
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        ((RotatableChartView) this.view).getOnChartGestureListener();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        ArrayList samples = this.velocitySamples;
        SliceLayoutSpec startPoint = this.startPoint;
        // The gesture detector runs first, and any event it consumes skips the rotation handling.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        BaseChartView chart = this.view;
        RotatableChartView rotatable = (RotatableChartView) chart;
        if (!rotatable.touchEnabled) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions are consumed
        // without changes.
        switch (event.getAction()) {
            case 0:
                chart.getOnChartGestureListener();
                this.flingVelocity = 0.0f;
                samples.clear();
                if (rotatable.flingEnabled) {
                    recordVelocitySample(x, y);
                }
                // Stores the offset between the touched angle and the current rotation. For
                // example, a rotation of 30 and a touch at 100 give 70, so dragging to 130 later
                // sets the rotation to 60.
                this.startRotation = rotatable.angleAt(x, y) - rotatable.getRawRotationAngle();
                startPoint.x = x;
                startPoint.y = y;
                return true;
            case 1:
                if (rotatable.flingEnabled) {
                    this.flingVelocity = 0.0f;
                    recordVelocitySample(x, y);
                    if (!samples.isEmpty()) {
                        AngleSample firstSample = (AngleSample) samples.get(0);
                        AngleSample lastSample = (AngleSample) samples.get(samples.size() - 1);
                        AngleSample secondLastSample = firstSample;
                        // Walks back to the newest sample whose angle differs from the last one.
                        // If every angle is equal, it ends on sample 0.
                        for (int i = samples.size() - 1; i >= 0; i--) {
                            secondLastSample = (AngleSample) samples.get(i);
                            if (secondLastSample.angle != lastSample.angle) {
                                break;
                            }
                        }
                        // Sample times are in milliseconds, so dividing by 1000 gives seconds. A
                        // zero span becomes 0.1 to avoid dividing by zero.
                        float elapsed = (lastSample.time - firstSample.time) / 1000.0f;
                        if (elapsed == 0.0f) {
                            elapsed = 0.1f;
                        }
                        float lastAngle = lastSample.angle;
                        float previousAngle = secondLastSample.angle;
                        boolean clockwise = lastAngle >= previousAngle;
                        // A jump of more than 270 degrees between those two samples is taken as
                        // crossing 0/360, so the direction is flipped.
                        if (Math.abs(lastAngle - previousAngle) > 270.0d) {
                            clockwise = !clockwise;
                        }
                        float endAngle = lastSample.angle;
                        float beginAngle = firstSample.angle;
                        // Moves one end up by 360 across the wrap point. For example, a first
                        // angle of 350 and a last of 10 make the last 370, which gives 20 degrees.
                        // Over 0.1 s that is 200 degrees per second.
                        if (endAngle - beginAngle > 180.0d) {
                            firstSample.angle = (float) (beginAngle + 360.0d);
                        } else if (beginAngle - endAngle > 180.0d) {
                            lastSample.angle = (float) (endAngle + 360.0d);
                        }
                        this.flingVelocity = Math.abs((lastSample.angle - firstSample.angle) / elapsed);
                        if (!clockwise) {
                            this.flingVelocity = -this.flingVelocity;
                        }
                    } else {
                        this.flingVelocity = 0.0f;
                    }
                    // A non-zero velocity records when the fling started and requests the next
                    // animation frame.
                    if (this.flingVelocity != 0.0f) {
                        this.flingStartTime = AnimationUtils.currentAnimationTimeMillis();
                        DisplayMetrics displayMetrics = DensityUtils.displayMetrics;
                        chart.postInvalidateOnAnimation();
                    }
                }
                ViewParent parent = rotatable.getParent();
                if (parent != null) {
                    // Lets the parent intercept touches again after the finger lifts, which undoes
                    // the call made when dragging began.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                this.pressedState = 0;
                chart.getOnChartGestureListener();
                return true;
            case 2:
                if (rotatable.flingEnabled) {
                    recordVelocitySample(x, y);
                }
                if (this.pressedState == 0) {
                    float dx = x - startPoint.x;
                    float dy = y - startPoint.y;
                    // Movement beyond 8dp from the down point starts a drag. The event that starts
                    // it does not rotate the chart; rotation begins with the next move.
                    if (((float) Math.sqrt((dy * dy) + (dx * dx))) > DensityUtils.dpToPx(8.0f)) {
                        this.pressedState = 6;
                        ViewParent parent2 = rotatable.getParent();
                        if (parent2 != null) {
                            parent2.requestDisallowInterceptTouchEvent(true);
                        }
                        chart.getOnChartGestureListener();
                        return true;
                    }
                }
                if (this.pressedState == 6) {
                    // Applies the offset saved on the down event, so the touched point stays under
                    // the finger.
                    rotatable.setRotationAngle(rotatable.angleAt(x, y) - this.startRotation);
                    rotatable.invalidate();
                }
                chart.getOnChartGestureListener();
                return true;
        }
        return true;
    }

    public final void recordVelocitySample(float touchX, float touchY) {
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        ArrayList samples = this.velocitySamples;
        float angle = ((RotatableChartView) this.view).angleAt(touchX, touchY);
        AngleSample sample = new AngleSample();
        sample.time = currentAnimationTimeMillis;
        sample.angle = angle;
        samples.add(sample);
        int size = samples.size();
        int i = size - 2;
        // Drop samples older than one second, always keeping the last two
        while (i > 0) {
            // The loop runs size - 2 times. For example, 5 samples allow up to 3 removals, and it
            // stops at the first sample within 1000 ms.
            i--;
            if (currentAnimationTimeMillis - ((AngleSample) samples.get(0)).time > 1000) {
                samples.remove(0);
                size--;
            } else {
                return;
            }
        }
    }
}
