/*
 * Coroutine body that, when started in a CoroutineScope, calls the ActionDispatcher2 callback once
 * with an Integer and completes without suspending. Variant 0 passes 100, and every other variant
 * passes 10. A call to invoke builds a fresh instance with create and then runs its invokeSuspend
 * with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelayedCallbackCoroutine extends SuspendLambdaBase implements Function2 {

    /**
     * Picks the value sent to the callback: 0 selects 100, any other byte selects 10.
     */
    public final byte variant;
    public final ActionDispatcher2 callback;

    public DelayedCallbackCoroutine(ActionDispatcher2 actionDispatcher2, Continuation coroutineContinuation, byte b) {
        // The 2 passed up is the arity: a scope and a continuation.
        super(2, coroutineContinuation);
        this.variant = b;
        this.callback = actionDispatcher2;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        byte b = this.variant;
        ActionDispatcher2 actionDispatcher2 = this.callback;
        switch (b) {
            case 0:
                return new DelayedCallbackCoroutine(actionDispatcher2, coroutineContinuation, (byte) 0);
            default:
                return new DelayedCallbackCoroutine(actionDispatcher2, coroutineContinuation, (byte) 1);
        }
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation coroutineContinuation = (Continuation) obj2;
        switch (b) {
            case 0:
                return ((DelayedCallbackCoroutine) create(coroutineScope, coroutineContinuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DelayedCallbackCoroutine) create(coroutineScope, coroutineContinuation)).invokeSuspend(Unit.INSTANCE);
        }
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        ActionDispatcher2 actionDispatcher2 = this.callback;
        switch (b) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes through ResultUtils.throwIfError before the callback is
                // reached. Unit.INSTANCE is returned directly, so the coroutine never reports
                // suspension.
                ResultUtils.throwIfError(obj);
                actionDispatcher2.invoke(new Integer(100));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                actionDispatcher2.invoke(new Integer(10));
                return Unit.INSTANCE;
        }
    }
}
