/*
 * Coroutine body for flows collected by PayActivity. invoke builds a fresh instance through create
 * and then runs invokeSuspend, which calls the activity's handleFlowEvent and finishes with Unit.
 * The type byte is copied into every new instance so each one keeps its variant. All four variants
 * do the same work.
 */
package unnamed;

import com.renvenia.tac.ui.pay.PayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PayActivityLambda extends SuspendLambdaBase implements Function2 {
    // Selects which of the flow callbacks this instance stands for
    public final byte type;
    public final PayActivity activity;

    public PayActivityLambda(PayActivity payActivity, Continuation coroutineContinuation, byte type) {
        // Arity 2 matches the two-argument invoke from Function2.
        super(2, coroutineContinuation);
        this.type = type;
        this.activity = payActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        switch (this.type) {
            case (byte) 0:
                return new PayActivityLambda(this.activity, coroutineContinuation, (byte) 0);
            case (byte) 1:
                return new PayActivityLambda(this.activity, coroutineContinuation, (byte) 1);
            case (byte) 2:
                return new PayActivityLambda(this.activity, coroutineContinuation, (byte) 2);
            default:
                return new PayActivityLambda(this.activity, coroutineContinuation, (byte) 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case (byte) 0:
                return ((PayActivityLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case (byte) 1:
                return ((PayActivityLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case (byte) 2:
                return ((PayActivityLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PayActivityLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case (byte) 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The incoming result goes through ResultUtils.throwIfError before the activity is
                // touched. The method then returns Unit without suspending.
                ResultUtils.throwIfError(obj);
                this.activity.handleFlowEvent();
                return Unit.INSTANCE;
            case (byte) 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.handleFlowEvent();
                return Unit.INSTANCE;
            case (byte) 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.handleFlowEvent();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.handleFlowEvent();
                return Unit.INSTANCE;
        }
    }
}
