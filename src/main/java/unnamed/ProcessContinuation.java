/*
 * Carries the suspended state of ExamFansRepository.getVisitorList; on resume it stores the
 * result, sets the sign bit of label and calls getVisitorList again with zeros, null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public final ExamFansRepository owner;

    public ProcessContinuation(ExamFansRepository examFansRepository, Continuation completion) {
        super(completion);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getVisitorList(0, 0, null, this);
    }
}
