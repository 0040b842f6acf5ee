/*
 * Declares b, which builds Glide LoadData from a source, two ints and Options, and a, a boolean
 * test on a source.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public interface gc1 {
    ModelLoader.LoadData b(Object source, int portalHeight, int portalWidth, Options callback);

    boolean a(Object source);
}
