/*
 * Continuation that resumes the repository's post-list fetch. It stores the result it is resumed
 * with, sets the sign bit of label, and calls fetchPostListNotLogin again with zero and null
 * arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendResultHolder extends InterceptedContinuation {
    public Object result;
    public int label;

    public final AppApiRepository repository;

    public SuspendResultHolder(AppApiRepository repository, InterceptedContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this.repository.fetchPostListNotLogin(0, 0, null, this);
    }
}
