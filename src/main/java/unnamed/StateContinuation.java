/*
 * Continuation for a suspending ServiceRepository.createPost call. On resume it saves the result,
 * sets the label's sign bit and re-enters createPost with itself.
 */
package unnamed;

public final class StateContinuation extends InterceptedContinuation {

    public Object result;

    public int label;

    public final ServiceRepository owner;

    public StateContinuation(ServiceRepository serviceRepository, InterceptedContinuation completion) {
        super(completion);
        this.owner = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // All five arguments are null on re-entry, so createPost must take its state from this
        // continuation.
        Object asyncCall = owner.createPost(null, null, null, null, null, this);
        return asyncCall;
    }
}
