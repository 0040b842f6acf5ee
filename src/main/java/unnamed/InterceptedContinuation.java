package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that caches its interceptor-wrapped form and releases it once finished.
 * The caching and release are kotlin's own ContinuationImpl, which this extends so that
 * kotlinx.coroutines dispatches resumes of these state machines (it intercepts only
 * ContinuationImpl instances).
 */
public abstract class InterceptedContinuation extends ContinuationImpl {
    private final CoroutineContext _context;

    public InterceptedContinuation(Continuation<Object> coroutineContinuation, CoroutineContext coroutineContext) {
        super(coroutineContinuation, coroutineContext);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Fails when the continuation was built with a null completion and no explicit context.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public InterceptedContinuation(Continuation<Object> coroutineContinuation) {
        // Inherits the completion's context. A null completion leaves the context null.
        this(coroutineContinuation, coroutineContinuation != null ? coroutineContinuation.getContext() : null);
    }
}
