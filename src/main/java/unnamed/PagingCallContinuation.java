/*
 * Resumption state for StudyDataRepository.getModuleList: it keeps the resumed result and a label,
 * and re-enters getModuleList with itself as the continuation.
 */
package unnamed;

public final class PagingCallContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository this$0;

    public PagingCallContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.this$0 = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label to mark this as a resumption; the call then passes 0 and 0 as
        // its arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getModuleList(0, 0, this);
    }
}
