/*
 * Three-argument suspend lambda that reacts to a failure on a NotificationsActivity. Each invoke
 * builds a new instance of the same kind, stores the Throwable from the second argument in it, and
 * runs its body at once with Unit. Kinds 0 and 2 pass the resume value to
 * ResultUtils.throwIfError, hide the loading view and toast the error message. Kinds 1 and 3 hand
 * the resume value and the error to CommonUtils.logFailure, then hide the loading view. The body
 * has no suspension point and returns Unit directly.
 */
package unnamed;

import com.renvenia.tac.ui.message.activity.NotificationsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class NotificationsErrorHandler extends SuspendLambdaBase implements Function3 {
    /**
     * Set by invoke on the fresh instance just before invokeSuspend reads it; it stays null on an
     * instance built only through the constructor.
     */
    public Throwable error;
    public final byte kind;
    public final NotificationsActivity activity;

    public NotificationsErrorHandler(NotificationsActivity activity, Continuation coroutineContinuation, byte b) {
        super(3, coroutineContinuation);
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // A new instance per call keeps each error in its own object; the first argument
                // is never read, and the third becomes the continuation.
                NotificationsErrorHandler notificationsErrorHandler = new NotificationsErrorHandler(this.activity, (Continuation) obj3, (byte) 0);
                notificationsErrorHandler.error = (Throwable) obj2;
                return notificationsErrorHandler.invokeSuspend(Unit.INSTANCE);
            case 1:
                NotificationsErrorHandler notificationsErrorHandler2 = new NotificationsErrorHandler(this.activity, (Continuation) obj3, (byte) 1);
                notificationsErrorHandler2.error = (Throwable) obj2;
                return notificationsErrorHandler2.invokeSuspend(Unit.INSTANCE);
            case 2:
                NotificationsErrorHandler notificationsErrorHandler3 = new NotificationsErrorHandler(this.activity, (Continuation) obj3, (byte) 2);
                notificationsErrorHandler3.error = (Throwable) obj2;
                return notificationsErrorHandler3.invokeSuspend(Unit.INSTANCE);
            // Any kind above 2 lands here and builds a kind 3 handler.
            default:
                NotificationsErrorHandler notificationsErrorHandler4 = new NotificationsErrorHandler(this.activity, (Continuation) obj3, (byte) 3);
                notificationsErrorHandler4.error = (Throwable) obj2;
                return notificationsErrorHandler4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                Throwable th = this.error;
                this.activity.hideLoading();
                // The toast text is the Throwable's getMessage(), which is null for a Throwable
                // built without a message.
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons suspendMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // This kind shows no toast: the failure only goes to logFailure, with 0 as the
                // third argument.
                CommonUtils.logFailure(obj, this.error, 0);
                this.activity.hideLoading();
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons suspendMarker3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                Throwable th2 = this.error;
                this.activity.hideLoading();
                ToastHelper.showToast(0, th2.getMessage());
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendMarker4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CommonUtils.logFailure(obj, this.error, 0);
                this.activity.hideLoading();
                return Unit.INSTANCE;
        }
    }
}
