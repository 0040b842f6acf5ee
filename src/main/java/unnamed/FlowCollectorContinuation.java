/*
 * Continuation used by FlowCollectorOwner.collect: when resumed it stores the result, sets the top
 * bit of label, and calls collect again with a null first argument, passing itself as the
 * continuation.
 */
package unnamed;

public final class FlowCollectorContinuation extends InterceptedContinuation {
    public boolean flag;
    public CloseableFileScope state;
    public Object result;
    public int label;
    public final FlowCollectorOwner owner;

    public FlowCollectorContinuation(FlowCollectorOwner flowCollectorOwner, InterceptedContinuation completion) {
        super(completion);
        this.owner = flowCollectorOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
