/*
 * Suspend lambda for RefreshListFragment2 that checks a result with ResultUtils.throwIfError and
 * then shows the fragment's loading state. The type byte selects a branch, but both branches run
 * the same steps. invoke builds a fresh instance through create, copying the owner and the type.
 * It then runs that instance's body once with Unit as the result.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowCollectLambda2 extends SuspendLambdaBase implements Function2 {
    public final byte type;
    public final RefreshListFragment2 owner;

    public FlowCollectLambda2(RefreshListFragment2 refreshListFragment2, Continuation coroutineContinuation, byte b) {
        // Arity 2 matches the Function2 shape used by invoke: a FlowCollector and a Continuation.
        super(2, coroutineContinuation);
        this.type = b;
        this.owner = refreshListFragment2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BaseViewBindingFragment baseViewBindingFragment = this.owner;
        byte b = this.type;
        switch (b) {
            case 0:
                // Runs first, so if it throws, showLoading is never reached.
                ResultUtils.throwIfError(result);
                baseViewBindingFragment.showLoading();
                return Unit.INSTANCE;
            default:
                ResultUtils.throwIfError(result);
                baseViewBindingFragment.showLoading();
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        RefreshListFragment2 owner = this.owner;
        byte b = this.type;
        switch (b) {
            case 0:
                return new FlowCollectLambda2(owner, coroutineContinuation, (byte) 0);
            default:
                return new FlowCollectLambda2(owner, coroutineContinuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.type;
        FlowCollector flowCollector = (FlowCollector) obj;
        Continuation completion = (Continuation) obj2;
        switch (b) {
            case 0:
                // The collector argument is not kept by the new instance; only the completion
                // continuation is passed on.
                return ((FlowCollectLambda2) create(flowCollector, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FlowCollectLambda2) create(flowCollector, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
