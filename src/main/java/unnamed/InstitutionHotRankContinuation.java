/*
 * Holds the result and label of a suspended AppApiRepository.fetchInstitutionHotRank call.
 * invokeSuspend saves the result, flags the label as resuming and calls fetchInstitutionHotRank
 * again with this continuation.
 */
package unnamed;

public final class InstitutionHotRankContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final AppApiRepository owner;

    public InstitutionHotRankContinuation(AppApiRepository repository, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchInstitutionHotRank(this);
    }
}
