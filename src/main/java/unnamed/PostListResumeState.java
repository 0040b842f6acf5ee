/*
 * Holds resume state for AppApiRepository.fetchPostList. invokeSuspend stores the result, sets the
 * sign bit of label, and calls fetchPostList again with this object.
 */
package unnamed;

public final class PostListResumeState extends InterceptedContinuation {

    public PostListResumeState(AppApiRepository owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final AppApiRepository owner;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPostList(null, null, 0, 0, this);
    }
}
