/*
 * Continuation for a suspending searchContacts call on ExamFansRepository: on resume it stores the
 * result, sets the sign bit of label and calls searchContacts again with itself so the call
 * continues from its saved state.
 */
package unnamed;

public final class SuspendingContinuation extends InterceptedContinuation {
    public final ExamFansRepository owner;
    public Object result;
    public int label;

    public SuspendingContinuation(ExamFansRepository examFansRepository, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so the re-entered method can tell a resume from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.searchContacts(null, 0, null, this);
    }
}
