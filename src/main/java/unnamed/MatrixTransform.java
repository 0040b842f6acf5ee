package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * Both constructors ignore their arguments, so every instance holds only the default state.
 */
public final class MatrixTransform {

    public MatrixTransform(Object segment) {
    }

    public MatrixTransform(ArrayList<Object> values, Matrix matrix) {
    }
}
