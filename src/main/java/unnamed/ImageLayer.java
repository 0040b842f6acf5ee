/*
 * A named image layer with position and size measurements and a Matrix. getTagName always
 * reports "image". setTransform keeps the given Matrix reference rather than a copy, so later changes
 * to that object show through.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageLayer extends OwnedMediaItem implements NodeInterface {
    public String imageName;
    public SvgLength x;
    public SvgLength y;
    public SvgLength width;
    public SvgLength height;
    public Matrix matrix;

    @Override
    public final String getTagName() {
        return "image";
    }

    @Override
    public final void setTransform(Matrix m) {
        matrix = m;
    }
}
