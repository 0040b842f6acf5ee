/*
 * Holds the suspended state of a loadFans call on the repository: invokeSuspend stores the resumed
 * result and then calls loadFans again, passing this object so the call can continue.
 */
package unnamed;

public final class ChainedContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository repository;

    public ChainedContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.repository = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption and leaves the lower bits of label
        // as they were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFans(null, 0, null, this);
    }
}
