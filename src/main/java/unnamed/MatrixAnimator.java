/*
 * Applies a 3x3 matrix to a view as its animation matrix, keeping the two translation entries in
 * mutable fields that applyMatrix writes back before each re-apply.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public final class MatrixAnimator {
    public final View target;
    public final float[] values;
    public final Matrix matrix = new Matrix();
    public float translationX;
    public float translationY;

    public MatrixAnimator(View view, float[] fArr) {
        this.target = view;
        // Cloned so the caller's array is never touched; entries 2 and 5 are the x and y
        // translation in Matrix's row-major nine-value layout, so fArr needs at least nine values.
        this.values = (float[]) fArr.clone();
        translationX = values[2];
        translationY = values[5];
        applyMatrix();
    }

    public final void applyMatrix() {
        // Writing the fields in first means a change to translationX or translationY shows on the
        // next call.
        values[2] = translationX;
        values[5] = translationY;
        Matrix matrix = this.matrix;
        matrix.setValues(values);
        // View.setAnimationMatrix is public on the API levels served, so no ViewUtils is needed.
        target.setAnimationMatrix(matrix);
    }
}
