/*
 * Chains Glide transformations so that each one receives the previous one's output, and frees
 * intermediate resources along the way. The cache key and equality both come from the ordered
 * list, so two chains match only if they hold equal transformations in the same order.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements Transformation {
    public final List transformations;

    public MultiTransformation(Transformation... transformationArr) {
        // An empty chain is rejected at construction.
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList wraps the varargs array as a fixed-size list backed by it.
        this.transformations = Arrays.asList(transformationArr);
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        Iterator it = this.transformations.iterator();
        Resource current = resource;
        while (it.hasNext()) {
            Resource transformed = ((Transformation) it.next()).transform(context, current, width, height);
            // Recycles an intermediate only if it is neither the caller's input nor the new
            // output. With A producing r1 and B producing r2, r1 is recycled; if B returns r1
            // unchanged, r1 is kept.
            if (current != null && !current.equals(resource) && !current.equals(transformed)) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds to the digest in list order, so reordering the chain changes
        // the key.
        Iterator it = this.transformations.iterator();
        while (it.hasNext()) {
            ((Transformation) it.next()).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}
