/*
 * Supplies the platform back callback by wrapping the handler in a BackCallbackAdapter that also
 * receives this factory.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackFactory extends BaseBackCallbackFactory {
    @Override
    public final OnBackInvokedCallback createBackCallback(MaterialBackHandler callback) {
        return new BackCallbackAdapter(this, callback);
    }
}
