/*
 * Three-argument suspend lambda that handles a failure for a MyStudentActivity. invoke builds a
 * new instance of the same kind (0, or 1 for any other value), stores the Throwable from the
 * second argument, and runs the body straight away with Unit. Both kinds do the same work: pass
 * the resume value to ResultUtils.throwIfError, hide the loading view and toast the error's
 * message, then return Unit without suspending.
 */
package unnamed;

import com.renvenia.tac.ui.user_center.activity.MyStudentActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class StudentErrorHandler extends SuspendLambdaBase implements Function3 {
    public Throwable error;
    public final byte kind;
    public final MyStudentActivity activity;

    public StudentErrorHandler(MyStudentActivity activity, Continuation coroutineContinuation, byte b) {
        super(3, coroutineContinuation);
        this.kind = b;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                StudentErrorHandler studentErrorHandler = new StudentErrorHandler(this.activity, (Continuation) obj3, (byte) 0);
                // A fresh instance per call keeps each error in its own object; the first argument
                // is never read.
                studentErrorHandler.error = (Throwable) obj2;
                return studentErrorHandler.invokeSuspend(Unit.INSTANCE);
            default:
                StudentErrorHandler studentErrorHandler2 = new StudentErrorHandler(this.activity, (Continuation) obj3, (byte) 1);
                studentErrorHandler2.error = (Throwable) obj2;
                return studentErrorHandler2.invokeSuspend(Unit.INSTANCE);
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
                // The toast shows getMessage(), which is null for a Throwable built without a
                // message.
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                Throwable th2 = this.error;
                this.activity.hideLoading();
                ToastHelper.showToast(0, th2.getMessage());
                return Unit.INSTANCE;
        }
    }
}
