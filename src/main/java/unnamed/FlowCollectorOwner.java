package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspending collect and process state machines that FlowCollectorContinuation and
 * OwnerContinuation resume: each is re-entered with its continuation (and a null argument, the
 * saved state then coming from the continuation's fields).
 */
public abstract class FlowCollectorOwner {
    public abstract Object collect(Object value, Continuation<Object> continuation);

    public abstract Object process(Object value, Continuation<Object> continuation);
}
