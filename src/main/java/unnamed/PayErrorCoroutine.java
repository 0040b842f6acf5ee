/*
 * Flow error handler taking a collector, a throwable and a continuation, with one of three
 * behaviors picked by kind. Each invoke builds a fresh instance that holds that call's throwable,
 * then runs its body at once. The body contains no suspension point. Kind 0 hides the loading
 * indicator, toasts the error message and finishes the activity. Kinds 1 and 2 toast the message,
 * or a fallback string, and reset the payment state.
 */
package unnamed;

import com.renvenia.tac.R;
import com.renvenia.tac.ui.pay.PayPastPaperActivity;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class PayErrorCoroutine extends SuspendLambdaBase implements Function3 {
    public final PayPastPaperActivity activity;
    /**
     * Set only by invoke, on the fresh copy, before its body runs.
     */
    public Throwable error;
    public final byte kind;

    public PayErrorCoroutine(PayPastPaperActivity payPastPaperActivity, Continuation coroutineContinuation, byte b) {
        super(3, coroutineContinuation);
        this.kind = b;
        this.activity = payPastPaperActivity;
    }

    /**
     * A new instance per call keeps the throwables of separate errors apart; the collector
     * argument is not used.
     */
    @Override // unnamed.SuspendFunction3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        PayPastPaperActivity payPastPaperActivity = this.activity;
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable throwable = (Throwable) obj2;
        Continuation coroutineContinuation = (Continuation) obj3;
        switch (kind) {
            case 0:
                PayErrorCoroutine payErrorCoroutine = new PayErrorCoroutine(payPastPaperActivity, coroutineContinuation, (byte) 0);
                payErrorCoroutine.error = throwable;
                // The body returns Unit right away unless ResultUtils.throwIfError throws.
                return payErrorCoroutine.invokeSuspend(Unit.INSTANCE);
            case 1:
                PayErrorCoroutine payErrorCoroutine2 = new PayErrorCoroutine(payPastPaperActivity, coroutineContinuation, (byte) 1);
                payErrorCoroutine2.error = throwable;
                return payErrorCoroutine2.invokeSuspend(Unit.INSTANCE);
            default:
                PayErrorCoroutine payErrorCoroutine3 = new PayErrorCoroutine(payPastPaperActivity, coroutineContinuation, (byte) 2);
                payErrorCoroutine3.error = throwable;
                return payErrorCoroutine3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        PayPastPaperActivity payPastPaperActivity = this.activity;
        Throwable throwable = this.error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            // Kind 0 ends the screen: the loading indicator is hidden, the raw message is shown
            // and the activity is finished.
            case 0:
                ResultUtils.throwIfError(obj);
                payPastPaperActivity.hideLoading();
                ToastHelper.showToast(0, throwable.getMessage());
                payPastPaperActivity.finish();
                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwIfError(obj);
                String message = throwable.getMessage();
                // With no message on the throwable, the order-creation-failed string is shown
                // instead, and then the payment state is reset.
                if (message == null) {
                    message = payPastPaperActivity.getString(R.string.pay_create_order_failed);
                    message.getClass();
                }
                ToastHelper.showToast(0, message);
                payPastPaperActivity.resetPaymentState();
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 runs the same steps as kind 1.
            default:
                ResultUtils.throwIfError(obj);
                String message2 = throwable.getMessage();
                if (message2 == null) {
                    message2 = payPastPaperActivity.getString(R.string.pay_create_order_failed);
                    message2.getClass();
                }
                ToastHelper.showToast(0, message2);
                payPastPaperActivity.resetPaymentState();
                return Unit.INSTANCE;
        }
    }
}
