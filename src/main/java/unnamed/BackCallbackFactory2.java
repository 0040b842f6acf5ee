/*
 * Wraps four Kotlin callbacks into one BackInvokedCallbackImpl through the shared INSTANCE. Each
 * argument is null-checked first, so a missing callback fails when the callback is built, not when
 * a back gesture arrives.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BackCallbackFactory2 {
    public static final BackCallbackFactory2 INSTANCE = new BackCallbackFactory2();

    public final OnBackInvokedCallback createBackCallback(
            final Function1<? super BackEventData, Unit> onBackCancelledCallback,
            final Function1<? super BackEventData, Unit> onBackInvokedCallback,
            final Function0<Unit> function0, final Function0<Unit> function02)
    {
        // Calling getClass() on a null argument throws NullPointerException before anything is
        // constructed.
        onBackCancelledCallback.getClass();
        onBackInvokedCallback.getClass();
        function0.getClass();
        function02.getClass();
        return new BackInvokedCallbackImpl(onBackCancelledCallback, onBackInvokedCallback, function0, function02);
    }
}
