/*
 * Pairs a Path with the Paint used to draw it, with equality, hashing and text defined over both
 * fields.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

public final class Stroke {
    public final Path path;
    public final Paint paint;

    public Stroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stroke)) {
            return false;
        }
        Stroke stroke = (Stroke) obj;
        // Both fields must compare equal. A null path or paint here throws NullPointerException.
        return this.path.equals(stroke.path) && this.paint.equals(stroke.paint);
    }

    public final int hashCode() {
        // Combines the field hashes as path times 31 plus paint. For hashes 2 and 5 this gives 67,
        // and it agrees with equals.
        return this.paint.hashCode() + (this.path.hashCode() * 31);
    }

    public final String toString() {
        return "Stroke(path=" + this.path + ", paint=" + this.paint + ')';
    }
}
