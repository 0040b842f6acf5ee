/*
 * Keeps a Matrix's scale and translation within limits set by a content rectangle. applyMatrix
 * copies the caller's matrix into an internal one and clamps it through clampMatrix against
 * contentRect. It then invalidates the view if asked and writes the clamped values back into the
 * caller's matrix. The edge checks compare the sides of contentRect with a given coordinate.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public final class MatrixZoomHelper {
    public final Matrix imageMatrix = new Matrix();
    public final RectF contentRect = new RectF();
    public float translateX = 0.0F;
    public float translateY = 0.0F;
    public float minScale = 1.0F;
    public float maxScale = Float.MAX_VALUE;
    public float currentScale = 1.0F;
    public float scaleY = 1.0F;
    public float clampedX = 0.0F;
    public float overflowX = 0.0F;
    public float overflowY = 0.0F;
    public final Matrix tempMatrix = new Matrix();
    public final float[] matrixValues = new float[9];

    public final boolean isAtLeftEdge(final float scale) {
        return contentRect.left <= scale + 1.0F;
    }

    public final boolean isAtRightEdge(final float scale) {
        // The argument is cut to two decimals and then reduced by 1, so 100.257 gives a threshold
        // of 99.25 for contentRect.right.
        return contentRect.right >= (int) (scale * 100.0F) / 100.0F - 1.0F;
    }

    public final boolean isInVerticalRange(final float scale) {
        return contentRect.top <= scale && contentRect.bottom >= (int) (scale * 100.0F) / 100.0F;
    }

    // Clamps scale and translation of the matrix so the content stays within the allowed bounds.
    public final void clampMatrix(RectF bounds, Matrix matrix) {
        float[] values = this.matrixValues;
        // Indices 0, 2, 4 and 5 hold the x scale, x translation, y scale and y translation; the
        // skew and perspective entries are written back unchanged.
        matrix.getValues(values);
        float transX = values[2];
        float scaleX = values[0];
        float transY = values[5];
        float scaleY = values[4];
        float clampedScale = Math.min(Math.max(this.minScale, scaleX), this.maxScale);
        this.currentScale = clampedScale;
        this.scaleY = Math.min(Math.max(1.0F, scaleY), Float.MAX_VALUE);
        float width = bounds.width();
        float height = bounds.height();
        // X translation stays between -(scale - 1) * width - overflowX and overflowX; with width
        // 100, scale 2 and overflowX 0 it stays within -100..0.
        this.clampedX = Math.min(Math.max(transX, (this.currentScale - 1.0F) * -width - this.overflowX), this.overflowX);
        // Y translation stays between -overflowY and (scaleY - 1) * height + overflowY; if these
        // bounds cross, the lower bound wins.
        float clampedY = Math.max(Math.min(transY, (this.scaleY - 1.0F) * height + this.overflowY), -this.overflowY);
        values[2] = this.clampedX;
        values[0] = this.currentScale;
        values[5] = clampedY;
        values[4] = this.scaleY;
        matrix.setValues(values);
    }

    public final void applyMatrix(final Matrix matrix, final View view, boolean invalidate) {
        Matrix clamped = this.imageMatrix;
        clamped.set(matrix);
        this.clampMatrix(this.contentRect, clamped);
        if (invalidate) {
            view.invalidate();
        }

        matrix.set(clamped);
    }
}
