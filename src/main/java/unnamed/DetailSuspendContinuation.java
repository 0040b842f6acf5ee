/*
 * Stores the resume state of ServiceRepository.fetchNotifications. On resume it saves the result,
 * marks the label, and calls that method again with itself so it carries on from where it stopped.
 */
package unnamed;

public final class DetailSuspendContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ServiceRepository owner;

    public DetailSuspendContinuation(ServiceRepository owner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchNotifications(null, 0, this);
    }
}
