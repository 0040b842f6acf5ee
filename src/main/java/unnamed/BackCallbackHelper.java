/*
 * Static wrappers over the platform predictive-back API: find a view's dispatcher, wrap a Runnable
 * as a callback, and register or unregister it. Dispatcher and callback are passed as Object, so
 * callers need not name these platform types. The same callback object must later be passed to
 * unregisterCallback.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
    public static OnBackInvokedDispatcher findBackDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable onBackInvoked) {
        // Fails at once on a null runnable, before any callback is built.
        Objects.requireNonNull(onBackInvoked);
        return onBackInvoked::run;
    }

    /**
     * Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is offered
     * the back event ahead of default-priority ones.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
