/*
 * Maps t to (t − 1)^5 + 1: t = 0 gives 0, t = 0.5 gives 0.96875, and t = 1 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    public final byte kind;

    public EaseOutQuintInterpolator(byte b) {
        this.kind = b;
    }

    @Override
    public final float getInterpolation(float f) {
        // Every kind falls to the default branch, so the stored byte never changes the curve.
        switch (kind) {
            default:
                // (t - 1)^5 + 1
                f -= 1.0f;
                return (f * f * f * f * f) + 1.0f;
        }
    }
}
