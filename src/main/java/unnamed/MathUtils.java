/*
 * Shared interpolator instances and small helpers that map a ratio or an input range onto a
 * start-to-end span.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class MathUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutLinearInInterpolator easeIn = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator easeOut = new LinearOutSlowInInterpolator();
    public static final FastOutSlowInInterpolator easeInOut = new FastOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float start, float end, float ratio) {
        return CommonUtils.mapRange(end, start, ratio, start);
    }

    public static float interpolateClamped(float start, float end, float inputMin, float inputMax, float input) {
        // Inputs at or beyond either bound return the matching endpoint directly, which also means
        // no division happens when inputMin equals inputMax.
        if (input <= inputMin) {
            return start;
        }
        if (input >= inputMax) {
            return end;
        }
        // Example: start 0, end 10, range 2 to 6 and input 4 give ratio (4-2)/(6-2) = 0.5, which
        // is passed to lerp.
        return lerp(start, end, (input - inputMin) / (inputMax - inputMin));
    }

    public static int lerpInt(int start, int end, float ratio) {
        // Example: start 10, end 20 and ratio 0.25 give round(2.5) = 3, so 13; ratio is not
        // clamped, so 1.5 gives 25.
        return Math.round(ratio * (end - start)) + start;
    }

}
