/*
 * Wraps an OnBackPressedDispatcher as a no-argument function whose effect depends on the mode
 * byte: 1 reports a cancelled back gesture, while 0 and every other value call onBackPressed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCallback extends kotlin.jvm.internal.Lambda implements Function0 {
    public final byte mode;

    public final OnBackPressedDispatcher dispatcher;

    public DeferredCallback(OnBackPressedDispatcher onBackPressedDispatcher, byte b) {
        // Arity 0 for the Lambda parent, matching Function0.
        super(0);
        this.mode = b;
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, so callers get the usual Kotlin result for a
        // function with no value.
        switch (this.mode) {
            case 0:
                this.dispatcher.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                this.dispatcher.onBackCancelled();
                return Unit.INSTANCE;
            default:
                this.dispatcher.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
