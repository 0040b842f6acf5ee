/*
 * Holds the state of a suspended AppApiRepository.createAliOrder call: each resume stores the
 * incoming value, sets the top bit of label, and re-enters createAliOrder with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendStepContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final AppApiRepository repository;

    public SuspendStepContinuation(AppApiRepository appApiRepository, Continuation completion) {
        super(completion);
        this.repository = appApiRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.repository.createAliOrder(0, 0, 0, this);
    }
}
