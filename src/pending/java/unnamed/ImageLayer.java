/*
 * A named image layer with position and size measurements and a Matrix. getLayerType always
 * reports "image". setMatrix keeps the given Matrix reference rather than a copy, so later changes
 * to that object show through.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageLayer extends OwnedMediaItem implements NodeInterface {
    public String imageName;
    public Measurement x;
    public Measurement y;
    public Measurement width;
    public Measurement height;
    public Matrix matrix;

    @Override
    public final String getLayerType() {
        return "image";
    }

    @Override
    public final void setMatrix(Matrix m) {
        matrix = m;
    }
}
