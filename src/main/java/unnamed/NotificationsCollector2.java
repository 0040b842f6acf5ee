/*
 * Suspend lambda with two parameters that, when it runs, closes the loading dialog of its
 * NotificationsActivity (dismissLoading). The id byte is copied into every instance that create makes, but
 * invokeSuspend does the same work whatever the id. invoke always builds a fresh instance for the
 * given continuation before running it, so the instance that receives the call is never itself the
 * one that executes.
 */
package unnamed;

import com.renvenia.tac.ui.message.activity.NotificationsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class NotificationsCollector2 extends SuspendLambdaBase implements Function2 {
    public final byte id;
    public final NotificationsActivity activity;

    public NotificationsCollector2(NotificationsActivity flowBaseActivity, Continuation continuation, byte id) {
        // The 2 passed to the superclass matches the two parameters of Function2.
        super(2, continuation);
        this.id = id;
        this.activity = flowBaseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any id other than 0 or 1 is recreated as 2.
        switch (this.id) {
            case 0:
                return new NotificationsCollector2(this.activity, continuation, (byte) 0);
            case 1:
                return new NotificationsCollector2(this.activity, continuation, (byte) 1);
            default:
                return new NotificationsCollector2(this.activity, continuation, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationsCollector2) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked before the activity is called, so a failed resume never
        // reaches dismissLoading.
        ResultUtils.throwIfError(obj);
        this.activity.dismissLoading();
        return Unit.INSTANCE;
    }
}
