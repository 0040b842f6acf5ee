/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, forwarding each changed value to
 * it.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // Hash and equality both come from the wrapped function, so two wrappers around the same
        // function are equal and can be found or removed as one observer.
        return this.function.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object implementing both interfaces is compared by its getFunctionDelegate.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {
            Function other = ((FunctionAdapter) obj).getFunctionDelegate();
            return this.function.equals(other);
        }
        return false;
    }
}
