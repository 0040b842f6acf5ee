/*
 * Coroutine lambda that, when a flow collector calls it, makes the bound activity run
 * onFlowCallback. invoke builds a fresh copy through create with the same activity and variant,
 * then runs invokeSuspend on that copy with Unit. The three variants behave identically, and the
 * variant byte is only carried into each copy.
 */
package unnamed;

import com.renvenia.tac.ui.pay.PayPastPaperActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PayPastPaperFlowLambda extends SuspendLambdaBase implements Function2 {
    public final byte variant;
    public final PayPastPaperActivity activity;

    public PayPastPaperFlowLambda(PayPastPaperActivity payPastPaperActivity, Continuation coroutineContinuation, byte b) {
        // Arity 2 matches the collector and continuation that invoke receives.
        super(2, coroutineContinuation);
        this.variant = b;
        this.activity = payPastPaperActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // A fresh instance for each call keeps each run's continuation apart from the
                // instance that was invoked.
                return ((PayPastPaperFlowLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((PayPastPaperFlowLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PayPastPaperFlowLambda) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation coroutineContinuation) {
        switch (this.variant) {
            case 0:
                // Each copy keeps its variant, so a later create on the copy gives the same branch
                // again.
                return new PayPastPaperFlowLambda(this.activity, coroutineContinuation, (byte) 0);
            case 1:
                return new PayPastPaperFlowLambda(this.activity, coroutineContinuation, (byte) 1);
            default:
                return new PayPastPaperFlowLambda(this.activity, coroutineContinuation, (byte) 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwIfError is applied to the resumed result before the activity is touched;
                // after that the callback runs once and Unit is returned, not the suspended
                // marker.
                ResultUtils.throwIfError(obj);
                this.activity.onFlowCallback();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.onFlowCallback();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                this.activity.onFlowCallback();
                return Unit.INSTANCE;
        }
    }
}
