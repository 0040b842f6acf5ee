/*
 * Holds a Flow, a TypedHolder, an AppApiRepository and an initializer that the constructor always
 * sets to NullSupplier.INSTANCE, with no behaviour of its own.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

public final class FlowCollector2 {
    public final Flow flow;
    public final TypedHolder collector;
    public final AppApiRepository scope;
    public final Function0 initializer;

    public FlowCollector2(Flow flow, TypedHolder collector, AppApiRepository scope) {
        this.flow = flow;
        this.collector = collector;
        this.scope = scope;
        this.initializer = NullSupplier.INSTANCE;
    }
}
