package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Both constructors ignore their arguments, so every instance holds only u92's default state.
 */
public final class MatrixTransform extends u92 {

    public MatrixTransform(PathSegment segment) {
    }

    public MatrixTransform(ArrayList<Object> values, Matrix matrix) {
    }
}
