/*
 * Continuation used by StudyDataRepository.getMonthlyRecentStats: on resume it stores the result,
 * sets the top bit of label, and calls that method again with null and itself.
 */
package unnamed;

public final class ResumableContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public ResumableContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation completion) {
        super(completion);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.getMonthlyRecentStats(null, this);
    }
}
