package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.BitSet;

/**
 * A Material shape drawable with the shadow bookkeeping that CornerPathBuilder fills when it
 * builds the path: per corner (slots 0-3) and per edge (slots 4-7) whether the shadow needs a
 * path the compat shadow cannot draw, and the shadow operation of each corner and edge.
 */
public class ProgressDrawable extends MaterialShapeDrawable {
    public final BitSet shadowFlags = new BitSet(8);
    public final ShadowOperation[] cornerShadowOperations = new ShadowOperation[4];
    public final ShadowOperation[] edgeShadowOperations = new ShadowOperation[4];

    public ProgressDrawable() {
        super();
    }

    public ProgressDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }
}
