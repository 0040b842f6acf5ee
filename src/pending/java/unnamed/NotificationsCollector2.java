/*
 * Suspend lambda with two parameters that, when it runs, calls onFlowCollected on its
 * NotificationsActivity. The id byte is copied into every instance that create makes, but
 * invokeSuspend does the same work whatever the id. invoke always builds a fresh instance for the
 * given continuation before running it, so the instance that receives the call is never itself the
 * one that executes.
 */
package unnamed;

import com.renvenia.tac.ui.message.activity.NotificationsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsCollector2 extends SuspendLambdaBase implements Function2 {
    public final byte id;
    public final NotificationsActivity activity;

    public NotificationsCollector2(NotificationsActivity flowBaseActivity, SuspendContinuation continuation, byte id) {
        // The 2 passed to the superclass matches the two parameters of Function2.
        super(2, continuation);
        this.id = id;
        this.activity = flowBaseActivity;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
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
        return ((NotificationsCollector2) create(obj, (SuspendContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // The incoming result is checked before the activity is called, so a failed resume never
        // reaches onFlowCollected.
        ResultUtils.throwOnFailure(obj);
        this.activity.onFlowCollected();
        return Unit.INSTANCE;
    }
}
