/*
 * Singleton holding static helpers that put a Size or SizeF into a Bundle under a key by
 * forwarding to Bundle.putSize and Bundle.putSizeF.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class SizeBundles {
    public static final SizeBundles INSTANCE = new SizeBundles();

    private SizeBundles() {
    }

    public static final void putSize(Bundle bundle, String key, Size size) {
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF size) {
        bundle.putSizeF(key, size);
    }
}
