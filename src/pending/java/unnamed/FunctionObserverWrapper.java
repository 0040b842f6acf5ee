package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

/**
 * Equality and hash follow only the wrapped function, so a new wrapper around the same function
 * equals an existing one.
 */
public final class FunctionObserverWrapper implements ValueObserver, FunctionHolder {
    public final Function1 function;

    public FunctionObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onResult(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunction() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object implementing both interfaces is compared by its getFunction.
        if (obj instanceof ValueObserver && obj instanceof FunctionHolder) {
            Function other = ((FunctionHolder) obj).getFunction();
            return this.function.equals(other);
        }
        return false;
    }
}
