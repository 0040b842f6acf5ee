/*
 * Carries a suspended ServiceRepository.followUser call, holding its result, label and a saved
 * repository. invokeSuspend stores the result, flags the label and calls followUser again with
 * null arguments and this continuation.
 */
package unnamed;

public final class FollowUserContinuation extends InterceptedContinuation {
    public ServiceRepository flow;
    public Object result;
    public int label;
    public final ServiceRepository owner;

    public FollowUserContinuation(ServiceRepository owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.followUser(null, null, null, this);
    }
}
