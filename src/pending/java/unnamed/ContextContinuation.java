package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation that runs in an explicitly given context rather than the completion's context.
 */
public final class ContextContinuation extends InterceptedContinuation {
    public ContextContinuation(CoroutineContinuation completion, CoroutineContext coroutineContext) {
        super(completion, coroutineContext);
    }
}
