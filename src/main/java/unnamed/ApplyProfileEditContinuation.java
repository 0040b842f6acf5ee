/*
 * Resumption state for ProfileFlowCollector.applyProfileEdit: result holds the value the call
 * resumes with, and label holds the point it resumes at.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ApplyProfileEditContinuation extends InterceptedContinuation {
    public Object result;
    public final ProfileFlowCollector owner;
    public int label;

    public ApplyProfileEditContinuation(ProfileFlowCollector profileFlowCollector, Continuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = profileFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the next applyProfileEdit call as a resumption of this frame rather
        // than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyProfileEdit(null, this);
    }
}
