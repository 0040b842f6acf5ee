/*
 * Continuation frame for FlowOwner.runLocked that keeps its session, mutex, store, label and
 * result across suspensions.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends InterceptedContinuation {
    public SessionHandle session;
    public int label;
    public Mutex mutex;
    public final FlowOwner owner;
    public MutexGuardedStore request;
    public Object result;

    public MutexLockContinuation(FlowOwner flowOwner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = flowOwner;
    }

    @Override // unnamed.InterceptedContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so runLocked continues from this frame instead of starting
        // a new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runLocked(null, this);
    }
}
