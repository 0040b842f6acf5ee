package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;
import kotlin.jvm.functions.Function3;

/**
 * One class covers two handlers. Kind 0 forwards to BufferedChannel with owner as a Function1. Any
 * other kind forwards to MutexImpl with owner as the mutex. The arguments are a Throwable, a value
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
                return BufferedChannel.c(
                        (Function1) this.owner, this.state, (Throwable) obj0, obj1, (CoroutineContext) obj2);
            default:
                return MutexImpl.b(
                        (MutexImpl) this.owner, this.state, (Throwable) obj0, obj1, (CoroutineContext) obj2);
        }
    }
}
