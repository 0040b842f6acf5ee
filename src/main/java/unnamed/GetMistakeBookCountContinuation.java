/*
 * Resumption frame for StudyDataRepository.getMistakeBookCount. invokeSuspend stores the incoming
 * result, sets the sign bit of label, and re-enters that method with a null first argument and
 * this frame.
 */
package unnamed;

public final class GetMistakeBookCountContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public GetMistakeBookCountContinuation(StudyDataRepository repository, InterceptedContinuation completion) {
        super(completion);
        this.owner = repository;
    }

    @Override // unnamed.InterceptedContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMistakeBookCount(null, this);
    }
}
