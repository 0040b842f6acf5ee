/*
 * Draws a corner as a quarter circle whose radius is f2·f. The arc spans the top-left quarter of a
 * square of side 2·radius, starting at 180° and sweeping 90°. The path starts at (0, radius), its
 * shadow faces 180° and turns 90°; the arc ends at (radius, 0), for example (10, 0) for a radius
 * of 10.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public final class RoundedCornerTreatment extends ViewUtils {
    @Override
    public final void drawSector(ShapePath edgePath, float f, float f2) {
        edgePath.reset(0.0f, f2 * f, 180.0f, 90.0f);
        float f3 = f2 * 2.0f * f;
        edgePath.addArc(0.0f, 0.0f, f3, f3, 180.0f, 90.0f);
    }
}
