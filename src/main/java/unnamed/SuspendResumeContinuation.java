/*
 * Continuation for StudyDataRepository.getDailyAccuracyByModule. invokeSuspend stores the
 * delivered result, ORs the sign bit into state, and calls the method again with 0 and this
 * object.
 */
package unnamed;

public final class SuspendResumeContinuation extends InterceptedContinuation {
    public Object result;
    public int state;
    public final StudyDataRepository owner;

    public SuspendResumeContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getDailyAccuracyByModule(0, this);
    }
}
