/*
 * Holds resume state for PayStatsCollector.savePayStats. invokeSuspend stores the result, sets the
 * sign bit of label, and calls savePayStats again with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class PayStatsResumeState extends InterceptedContinuation {

    public PayStatsResumeState(PayStatsCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final PayStatsCollector owner;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.savePayStats(null, this);
    }
}
