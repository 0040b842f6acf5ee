/*
 * Keeps coroutine state for a suspending ShareLockHolder.tryWithLock call: mutex, isHeld, result
 * and label survive between suspensions. On resume, invokeSuspend flags label's sign bit and
 * re-enters tryWithLock with null and itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class MutexSuspendContinuation extends InterceptedContinuation {
    public Mutex mutex;
    public boolean isHeld;
    public Object result;
    public int label;
    public final ShareLockHolder holder;

    public MutexSuspendContinuation(ShareLockHolder holder, InterceptedContinuation completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        ShareLockHolder h = this.holder;
        return h.tryWithLock(null, this);
    }
}
