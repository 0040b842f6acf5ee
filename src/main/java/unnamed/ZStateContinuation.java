package unnamed;

/**
 * Continuation for a suspending AppApiRepository.fetchAdList call. The sign bit in label marks a
 * resumption.
 */
public final class ZStateContinuation extends InterceptedContinuation {

    public Object result;

    public int label;

    public final AppApiRepository owner;

    public ZStateContinuation(AppApiRepository repository, InterceptedContinuation completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchAdList(this);
    }
}
