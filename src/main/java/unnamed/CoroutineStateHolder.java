/*
 * Keeps the suspended state of TimelineLoader.load in the step label, the last result and the
 * fields scope and context; on resume it re-enters load with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineStateHolder extends InterceptedContinuation {
    public int label;
    public Object result;
    public final TimelineLoader owner;
    public DiffInput scope;
    public FlowStateHolder context;

    public CoroutineStateHolder(TimelineLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
