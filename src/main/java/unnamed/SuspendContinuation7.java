/*
 * Resumes StudyDataRepository.getModulesWithStats. It keeps the delivered result, sets the top bit
 * of state while leaving the lower bits, and calls that method again with null and itself.
 */
package unnamed;

public final class SuspendContinuation7 extends InterceptedContinuation {
    public final StudyDataRepository owner;
    public Object result;
    public int state;

    public SuspendContinuation7(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= Integer.MIN_VALUE;
        return owner.getModulesWithStats(null, this);
    }
}
