/*
 * Suspend lambda in the shape of a Flow catch handler: invoke receives a FlowCollector, a
 * Throwable and a Continuation, and the byte mode picks how the error is handled in PayActivity.
 * Each invoke builds a fresh instance with the same mode, stores the throwable in error and runs
 * invokeSuspend once with Unit. Modes 0 and 1 hide the loading state, toast the message and finish
 * the activity. Mode 2 shows the order error on the screen, and any other mode toasts it, resets
 * the payment state and finishes. No branch suspends; each returns Unit.INSTANCE.
 */
package unnamed;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.pay.PayActivity;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class PayOrderErrorHandler extends SuspendLambdaBase implements Function3 {
    /**
     * Assigned by invoke on the fresh instance before invokeSuspend reads it.
     */
    public Throwable error;
    public final byte mode;
    public final PayActivity activity;

    public PayOrderErrorHandler(PayActivity activity, Continuation continuation, byte mode) {
        super(3, continuation);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object flowCollectorObj, Object throwableObj, Object continuationObj) {
        byte mode = this.mode;
        PayActivity activity = this.activity;
        FlowCollector flowCollector = (FlowCollector) flowCollectorObj;
        Throwable throwable = (Throwable) throwableObj;
        Continuation continuation = (Continuation) continuationObj;
        switch (mode) {
            case 0: {
                // A new instance for each call keeps every error in its own object; the receiver
                // only supplies mode and activity.
                PayOrderErrorHandler handler = new PayOrderErrorHandler(activity, continuation, (byte) 0);
                handler.error = throwable;
                return handler.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                PayOrderErrorHandler handler = new PayOrderErrorHandler(activity, continuation, (byte) 1);
                handler.error = throwable;
                return handler.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                PayOrderErrorHandler handler = new PayOrderErrorHandler(activity, continuation, (byte) 2);
                handler.error = throwable;
                return handler.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                PayOrderErrorHandler handler = new PayOrderErrorHandler(activity, continuation, (byte) 3);
                handler.error = throwable;
                return handler.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object resultObj) {
        byte mode = this.mode;
        PayActivity activity = this.activity;
        Throwable error = this.error;
        switch (mode) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // When called from invoke, resultObj is Unit.INSTANCE.
                ResultUtils.throwIfError(resultObj);
                activity.hideLoading();
                // The message is passed on even when it is null; modes 2 and 3 substitute the
                // pay_create_order_failed string instead.
                ToastHelper.showToast(0, error.getMessage());
                activity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(resultObj);
                activity.hideLoading();
                ToastHelper.showToast(0, error.getMessage());
                activity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(resultObj);
                String message = error.getMessage();
                // A null message falls back to the pay_create_order_failed string, and getClass()
                // null-checks that lookup.
                if (message == null) {
                    message = activity.getString(R.string.pay_create_order_failed);
                    message.getClass();
                }
                int defaultValue = PayActivity.DEFAULT_VALUE;
                // Mode 2 keeps the activity open and shows the error there instead of finishing.
                activity.showOrderError(message);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(resultObj);
                String message = error.getMessage();
                if (message == null) {
                    message = activity.getString(R.string.pay_create_order_failed);
                    message.getClass();
                }
                ToastHelper.showToast(0, message);
                int defaultValue = PayActivity.DEFAULT_VALUE;
                // Payment state is reset before the activity finishes.
                activity.resetPaymentState();
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
