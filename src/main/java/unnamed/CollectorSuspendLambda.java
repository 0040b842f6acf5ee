/*
 * Runs as a suspending flow-start action bound to a fragment: each call of invoke builds a fresh
 * instance through create and runs invokeSuspend once, which ends by calling showLoading on the
 * fragment and returning Unit without ever suspending. The kind byte picks a branch in each
 * method, and value 0 and every other value lead to the same steps.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorSuspendLambda extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    public final RefreshListFragment fragment;

    public CollectorSuspendLambda(RefreshListFragment refreshListFragment, Continuation coroutineContinuation, byte kind) {
        // The 2 passed up is the lambda's arity, matching the two arguments of invoke: the
        // collector and the continuation.
        super(2, coroutineContinuation);
        this.kind = kind;
        this.fragment = refreshListFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation coroutineContinuation) {
        switch (this.kind) {
            case 0:
                // The collector argument is not kept; the copy carries only the fragment, the new
                // continuation and kind 0.
                return new CollectorSuspendLambda(this.fragment, coroutineContinuation, (byte) 0);
            default:
                return new CollectorSuspendLambda(this.fragment, coroutineContinuation, (byte) 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object collectorObject, Object continuationObject) {
        FlowCollector collector = (FlowCollector) collectorObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (this.kind) {
            case 0:
                return ((CollectorSuspendLambda) create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CollectorSuspendLambda) create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                // showLoading runs only if this call returns normally for the given resume value.
                ResultUtils.throwIfError(result);
                this.fragment.showLoading();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(result);
                this.fragment.showLoading();
                return Unit.INSTANCE;
        }
    }
}
