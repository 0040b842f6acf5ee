/*
 * Resumption state for ExamFansRepository.getFansList: it keeps the resumed result and a label,
 * and re-enters getFansList with itself as the continuation.
 */
package unnamed;

public final class PCallContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository this$0;

    public PCallContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.this$0 = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label to mark a resumption; the call passes null and 0, not the
        // first call's arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFansList(null, 0, this);
    }
}
