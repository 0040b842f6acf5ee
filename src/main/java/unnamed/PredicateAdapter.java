/*
 * Adapts a function that returns Boolean to java.util.function.Predicate; a null result throws
 * NullPointerException when it is unboxed.
 */
package unnamed;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final ActionDispatcher2 function;

    public PredicateAdapter(ActionDispatcher2 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        return (Boolean) this.function.invoke(obj);
    }
}
