/*
 * Animator evaluator for float arrays that interpolates each element into one shared result array
 * and returns that same array every frame.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class FloatArrayEvaluator implements TypeEvaluator {
    public float[] result;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float[] start = (float[]) startValue;
        float[] end = (float[]) endValue;
        float[] result = this.result;
        // The loop length comes from result, which must be assigned first; start and end must be
        // at least that long.
        int length = result.length;
        for (int i = 0; i < length; i++) {
            result[i] = CommonUtils.mapRange(end[i], start[i], fraction, start[i]);
        }
        return result;
    }
}
