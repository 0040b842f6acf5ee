/*
 * Continuation frame for the suspending runWithLock method: it carries that method's locals across
 * suspensions, stores the resumed result and re-enters runWithLock with itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.Continuation;

public final class SuspendingMutexContinuation extends InterceptedContinuation {

    public Object result;
    public int label;
    public final FlowOwner outer;
    public Mutex mutex;
    public StateHolder stateHolder;
    public IntValue iterator;
    public Object element;
    public GenerationalViewportHint channel;
    public Object lockOwner;
    public Object value;
    public Object data;
    public Object index;
    public Object next;

    public SuspendingMutexContinuation(FlowOwner flowImpl, Continuation completion) {
        super(completion);
        this.outer = flowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed when runWithLock is re-entered.
        label |= Integer.MIN_VALUE;
        return outer.runWithLock(null, null, this);
    }
}
