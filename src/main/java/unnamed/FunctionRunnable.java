/*
 * Runnable wrapper that invokes a Function0 when run. Both variant values take the same path, so
 * the byte does not change behaviour.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {

    public final byte variant;
    public final Function0 function;

    public FunctionRunnable(Function0 function0, byte b) {
        this.variant = b;
        this.function = function0;
    }

    @Override
    public final void run() {
        byte b = this.variant;
        Function0 function0 = this.function;
        switch (b) {
            case 0:
                function0.invoke();
                return;
            default:
                function0.invoke();
                return;
        }
    }
}
