package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Continuation frame for RelationCollector.emit. It stores the result and re-enters emit.
 */
public final class SuspendStep extends InterceptedContinuation {
    public Object result;
    public int label;
    public final RelationCollector collector;

    public SuspendStep(RelationCollector relationCollector, Continuation continuation) {
        super(continuation);
        this.collector = relationCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so emit continues from label
        // rather than starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
