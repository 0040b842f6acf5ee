package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Base of the platform back-callback factories: dispatcher holds the callback currently
 * registered with the window, null while none is.
 */
public abstract class BaseBackCallbackFactory {
    public OnBackInvokedCallback dispatcher;

    public abstract OnBackInvokedCallback createBackCallback(MaterialBackHandler callback);
}
