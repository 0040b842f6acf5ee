/*
 * Holds the state of FlowCollectorOwner.process across a suspension: two arguments, a
 * CollectorState, the result and a label. On resume it saves the result, sets the label's sign bit
 * and calls process(null, this) again.
 */
package unnamed;

public final class OwnerContinuation extends InterceptedContinuation {
    public Object firstArg;
    public Object secondArg;
    public CollectorState collectorState;
    public Object result;
    public int label;
    public final FlowCollectorOwner owner;

    public OwnerContinuation(FlowCollectorOwner flowCollectorOwner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = flowCollectorOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
