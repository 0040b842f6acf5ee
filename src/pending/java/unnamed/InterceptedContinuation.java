package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * Continuation that caches its interceptor-wrapped form and releases it once finished.
 */
public abstract class InterceptedContinuation extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient CoroutineContinuation<Object> intercepted;

    public InterceptedContinuation(CoroutineContinuation<Object> coroutineContinuation, CoroutineContext coroutineContext) {
        super(coroutineContinuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        // Fails when the continuation was built with a null completion and no explicit context.
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    /**
     * The wrapped form is created once and reused. With no interceptor in the context, this object
     * itself is cached.
     */
    public final CoroutineContinuation<Object> intercepted() {
        CoroutineContinuation<Object> coroutineContinuation = this.intercepted;
        if (coroutineContinuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            if (interceptor == null || (coroutineContinuation = interceptor.interceptContinuation(this)) == null) {
                coroutineContinuation = this;
            }
            this.intercepted = coroutineContinuation;
        }
        return coroutineContinuation;
    }

    @Override
    public void releaseIntercepted() {
        CoroutineContinuation<Object> coroutineContinuation = this.intercepted;
        // Nothing to release if it was never intercepted or the cache is this object itself.
        if (coroutineContinuation != null && coroutineContinuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(coroutineContinuation);
        }
        // After release, intercepted() returns this marker and does not wrap again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public InterceptedContinuation(CoroutineContinuation<Object> coroutineContinuation) {
        // Inherits the completion's context. A null completion leaves the context null.
        this(coroutineContinuation, coroutineContinuation != null ? coroutineContinuation.getContext() : null);
    }
}
