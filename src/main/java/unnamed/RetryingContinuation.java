/*
 * Continuation that re-enters StudyDataRepository.getQuestionStartCount when resumed, keeping the
 * resume result and a label in its own fields.
 */
package unnamed;

public final class RetryingContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public RetryingContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering, without clearing the lower bits, then
        // passes this object back to the repository.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getQuestionStartCount(null, this);
    }
}
