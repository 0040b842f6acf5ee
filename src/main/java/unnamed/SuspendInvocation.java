/*
 * Suspension frame for ProfileFlowCollector.onRetry. The L$ fields and pendingEntry carry
 * that method's values across suspension, label records where to resume, and invokeSuspend
 * re-enters onRetry with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendInvocation extends InterceptedContinuation {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object pendingEntry;
    public Object result;
    public int label;
    public final ProfileFlowCollector this$0;

    public SuspendInvocation(ProfileFlowCollector collector, Continuation $completion) {
        super($completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks the re-entry as a resumption of this frame rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onRetry(this);
    }
}
