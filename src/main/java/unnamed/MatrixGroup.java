/*
 * A DrawableNode with tag name "group" that keeps the Matrix object it is given, uncopied and not
 * applied here.
 */
package unnamed;

import android.graphics.Matrix;

public class MatrixGroup extends DrawableNode implements NodeInterface {

    public Matrix matrix;

    @Override
    public final void setTransform(Matrix matrix) {
        this.matrix = matrix;
    }

    @Override
    public String getTagName() {
        return "group";
    }
}
