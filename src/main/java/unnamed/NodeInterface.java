package unnamed;

import android.graphics.Matrix;

/**
 * An SVG element that takes a transform attribute.
 */
public interface NodeInterface {
    void setTransform(Matrix matrix);
}
