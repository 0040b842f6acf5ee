/*
 * Continuation for ProfileFlowCollector.applyProfileEdit: it stores the resume value, flags the
 * label, and re-enters applyProfileEdit with itself so the call resumes at its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class JobContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ProfileFlowCollector owner;

    public JobContinuation(ProfileFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.applyProfileEdit(null, this);
    }
}
