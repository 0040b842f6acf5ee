/*
 * Continuation that resumes searchPosts on the repository. It records the resume value, sets
 * label's sign bit, and re-enters searchPosts with null, null, zero and itself.
 */
package unnamed;

public final class SuspendResultHolderThird extends InterceptedContinuation {
    public ServiceRepository savedRepository;
    public Object result;
    public int label;

    public final ServiceRepository repository;

    public SuspendResultHolderThird(ServiceRepository repository, InterceptedContinuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this.repository.searchPosts(null, null, 0, this);
    }
}
