/*
 * Draws a corner as a quarter circle whose radius is f2·f. The arc spans the top-left quarter of a
 * square of side 2·radius, starting at 180° and sweeping 90°. It is recorded both as an operation
 * and as a transform. The path is left facing 270°, with its start at the arc's end point; for
 * example, a radius of 10 gives a start of (10, 0).
 */
package unnamed;

public final class RoundedCornerTreatment extends ViewUtils {
    @Override
    public final void drawSector(EdgePath edgePath, float f, float f2) {
        edgePath.addArc(f2 * f, 180.0f, 90.0f);
        float f3 = f2 * 2.0f * f;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, f3, f3);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        edgePath.operations.add(arc);
        MatrixTransform matrixTransform = new MatrixTransform(arc);
        edgePath.setAngle(180.0f);
        edgePath.transforms.add(matrixTransform);
        edgePath.angle = 270.0f;
        float f5 = (0.0f + f3) * 0.5f;
        float f7 = (f3 - 0.0f) / 2.0f;
        edgePath.startX = (((float) Math.cos(Math.toRadians(270.0d))) * f7) + f5;
        edgePath.startY = f7 * ((float) Math.sin(Math.toRadians(270.0d))) + f5;
    }
}
