/*
 * Saves the result and step of a suspended StudyDataRepository.getQuestionDetail call so that
 * invokeSuspend can re-enter that method to continue it.
 */
package unnamed;

public final class SuspendContinuation22 extends InterceptedContinuation{

    public final StudyDataRepository owner;

    public int state;
    public Object result;

    public SuspendContinuation22(StudyDataRepository owner, InterceptedContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as a resumption
        this.state |= Integer.MIN_VALUE;
        // Re-entry passes this object, which carries the saved result and state.
        return this.owner.getQuestionDetail(0, this);
    }
}
