/*
 * Resumption state for the suspending getModulePapersAnswers call: invokeSuspend stores the
 * result, sets label's sign bit and re-enters that method with this continuation.
 */
package unnamed;

public final class SuspendContinuation5 extends InterceptedContinuation {
    public int label;
    public Object result;
    public final ExamFansRepository owner;

    public SuspendContinuation5(ExamFansRepository repo, InterceptedContinuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getModulePapersAnswers(0, this);
    }
}
