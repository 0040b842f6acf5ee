/*
 * Continuation for AppApiRepository.fetchStudentProducts: on resume it stores the value in result,
 * sets the sign bit of state, then calls fetchStudentProducts again with 0 and itself, returning
 * that call's result.
 */
package unnamed;

public final class SuspendingContinuation2
extends InterceptedContinuation {
    public Object result;
    public int state;
    public final AppApiRepository owner;

    public SuspendingContinuation2(AppApiRepository repository, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchStudentProducts(0, this);
    }
}
