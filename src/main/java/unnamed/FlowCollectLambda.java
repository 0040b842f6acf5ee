/*
 * Two-argument suspending callback bound to a rank fragment. invoke makes a fresh instance through
 * create and runs it at once. Running it rethrows any failed result and then shows the fragment's
 * loading state. Both variants behave alike, and the first argument is not read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectLambda extends SuspendLambdaBase implements Function2 {
    public final byte variant;
    public final PostRankFragment fragment;

    public FlowCollectLambda(PostRankFragment fragment, Continuation coroutineContinuation, byte type) {
        // Arity 2 matches the Function2 invoke.
        super(2, coroutineContinuation);
        this.variant = type;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object object, Continuation coroutineContinuation) {
        // The copy keeps the fragment; variant 0 stays 0 and any other variant becomes 1.
        switch (this.variant) {
            case 0:
                return new FlowCollectLambda(this.fragment, coroutineContinuation, (byte) 0);
            default:
                return new FlowCollectLambda(this.fragment, coroutineContinuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0:
                return ((FlowCollectLambda) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FlowCollectLambda) this.create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.variant) {
            case 0:
                // A failure handed in as the result is rethrown before showLoading runs.
                ResultUtils.throwIfError(object);
                this.fragment.showLoading();
                return Unit.INSTANCE;
            default:
                ResultUtils.throwIfError(object);
                this.fragment.showLoading();
                return Unit.INSTANCE;
        }
    }
}
