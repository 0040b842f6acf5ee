/*
 * Holds coroutine state for a suspending call to ExamFansRepository.getStudentListUnderSystem.
 * invokeSuspend saves the result, sets label's sign bit to mark a resume, and re-enters that
 * method with null and zero arguments and this continuation.
 */
package unnamed;

public final class SuspendCallContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository repository;

    public SuspendCallContinuation(ExamFansRepository repository, InterceptedContinuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        ExamFansRepository repository = this.repository;
        return repository.getStudentListUnderSystem(null, null, 0, 0, this);
    }
}
