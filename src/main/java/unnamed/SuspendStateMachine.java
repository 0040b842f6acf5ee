/*
 * Continuation for FansApi.getFollowList. invokeSuspend records the result, sets the sign bit of
 * state, and re-enters the method with null, 0 and itself.
 */
package unnamed;

public final class SuspendStateMachine extends InterceptedContinuation {
    public Object result;
    public int state;
    public final FansApi owner;

    public SuspendStateMachine(FansApi apiHolder2, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = apiHolder2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.getFollowList(null, 0, this);
    }
}
