/*
 * Handles an error from a Kotlin flow on behalf of a RefreshListFragment3. invoke receives the
 * collector, the Throwable and a continuation, builds a fresh handler holding the error, and runs
 * its invokeSuspend at once. invokeSuspend hides the owner's loading state and shows the error
 * message as a toast, then returns Unit without suspending. Both action types do the same work.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowErrorHandler2 extends SuspendLambdaBase implements Function3 {
    /**
     * Set by invoke on the freshly built handler before invokeSuspend reads it. It stays null on
     * the instance that serves as the function itself.
     */
    public Throwable error;
    public final byte actionType;
    public final RefreshListFragment3 owner;

    public FlowErrorHandler2(RefreshListFragment3 owner2, Continuation completion, byte type) {
        super(3, completion);
        this.actionType = type;
        this.owner = owner2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte actionType2 = this.actionType;
        RefreshListFragment3 owner2 = this.owner;
        FlowCollector flowCollector = (FlowCollector) p1;
        Throwable th = (Throwable) p2;
        Continuation coroutineContinuation = (Continuation) p3;
        switch (actionType2) {
            case 0:
                // Building a new instance for each call keeps every error in its own handler
                // instead of overwriting a field on the shared function object.
                FlowErrorHandler2 handler = new FlowErrorHandler2(owner2, coroutineContinuation, (byte) 0);
                handler.error = th;
                return handler.invokeSuspend(Unit.INSTANCE);
            default:
                FlowErrorHandler2 handler2 = new FlowErrorHandler2(owner2, coroutineContinuation, (byte) 1);
                handler2.error = th;
                return handler2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte actionType2 = this.actionType;
        // The owner is read through its BaseViewBindingFragment type, so hideLoading2 comes from
        // that base class.
        BaseViewBindingFragment owner2 = this.owner;
        Throwable th = this.error;
        switch (actionType2) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                owner2.hideLoading2();
                // The toast shows the Throwable's own message, so an exception without a message
                // passes null here.
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                owner2.hideLoading2();
                ToastHelper.showToast(0, th.getMessage());
                return Unit.INSTANCE;
        }
    }
}
