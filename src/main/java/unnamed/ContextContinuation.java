/*
 * Abstract continuation that only forwards its completion and coroutine context to
 * InterceptedContinuation, with no state of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public abstract class ContextContinuation extends InterceptedContinuation {
    public ContextContinuation(Continuation completion, CoroutineContext coroutineContext) {
        super(completion, coroutineContext);
    }
}
