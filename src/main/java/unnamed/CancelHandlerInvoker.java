package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;
import kotlin.jvm.functions.Function3;

/**
 * One class covers two handlers. Kind 0 is BufferedChannel's cancel handler with owner as its
 * undelivered-element Function1. Any other kind is MutexImpl's, with owner as the mutex. The arguments are a Throwable, a value
 * and a CoroutineContext.
 */
public final class CancelHandlerInvoker implements Function3 {
    public final byte kind;
    public final Object owner;
    public final Object state;

    public CancelHandlerInvoker(Object obj0, Object obj1, byte b) {
        this.kind = b;
        this.owner = obj0;
        this.state = obj1;
    }

    @Override // Function3
    public final Object invoke(Object obj0, Object obj1, Object obj2) {
        switch (this.kind) {
            case 0:
                // The channel's undelivered-element handler receives the element (state) whose
                // delivery was cancelled; a failure in it goes to the context's exception handler.
                try {
                    ((Function1) this.owner).invoke(this.state);
                } catch (RuntimeException e) {
                    CoroutineExceptionHandlerKt.handleCoroutineException((CoroutineContext) obj2, e);
                }
                return Unit.INSTANCE;
            default:
                // The cancelled lock attempt releases the lock it took for its owner (state).
                ((MutexImpl) this.owner).unlock(this.state);
                return Unit.INSTANCE;
        }
    }
}
