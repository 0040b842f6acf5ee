package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * The shadow of one corner or edge: its outline in local coordinates and the matrix that places
 * it, both copies, since CornerPathBuilder reuses its shapes and matrices on the next call.
 */
public final class PathShadowOperation extends ShadowOperation {
    public final Path outline;
    public final Matrix transform;

    public PathShadowOperation(Path outline, Matrix transform) {
        this.outline = outline;
        this.transform = transform;
    }
}
