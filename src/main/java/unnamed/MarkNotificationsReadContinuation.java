/*
 * Resumes the owner's notification-marking call: when resumed it records the delivered value, sets
 * the sign bit of label, and re-enters markNotificationsRead with itself as the continuation.
 */
package unnamed;

public final class MarkNotificationsReadContinuation extends InterceptedContinuation {

    public final ServiceRepository owner;
    public Object result;
    public int label;

    public MarkNotificationsReadContinuation(ServiceRepository owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.markNotificationsRead(null, 0, this);
    }

}
