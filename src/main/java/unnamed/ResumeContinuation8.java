/*
 * A continuation frame for getFansDailyIncreaseByUser: it stores the resume result and the state
 * label, and on resumption it calls that method again with itself so the method continues from
 * where it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation8 extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository owner;

    public ResumeContinuation8(ExamFansRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended state machine.
        label |= Integer.MIN_VALUE;
        return owner.getFansDailyIncreaseByUser(null, this);
    }
}
