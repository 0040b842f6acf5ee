/*
 * Three-argument suspending handler that reports an error to the login fragment. invoke builds a
 * fresh instance with the same variant, stores the throwable passed as the second argument and
 * runs invokeSuspend at once. Every variant refreshes the fragment's submit state and shows a
 * toast with the error message, and variant 2 also clears the submitting flag first. The first
 * argument is not read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class CatchFlowLambda extends SuspendLambdaBase implements Function3 {
    public final byte variant;
    public final InstitutionLoginFragment fragment;
    public Throwable error;

    public CatchFlowLambda(InstitutionLoginFragment fragment, Continuation coroutineContinuation, byte type) {
        // Arity 3 matches the Function3 invoke below.
        super(3, coroutineContinuation);
        this.variant = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        InstitutionLoginFragment fragment = this.fragment;
        // The second argument must be a Throwable and the third a Continuation, or these casts
        // fail.
        Throwable error = (Throwable) object2;
        Continuation continuation = (Continuation) object3;
        switch (this.variant) {
            case 0: {
                // A new instance per call keeps the error field from being shared between calls;
                // the receiving instance only serves as a factory.
                CatchFlowLambda lambda = new CatchFlowLambda(fragment, continuation, (byte) 0);
                lambda.error = error;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CatchFlowLambda lambda = new CatchFlowLambda(fragment, continuation, (byte) 1);
                lambda.error = error;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            // Any variant other than 0 and 1 is handled like 2.
            default: {
                CatchFlowLambda lambda = new CatchFlowLambda(fragment, continuation, (byte) 2);
                lambda.error = error;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        InstitutionLoginFragment fragment = this.fragment;
        Throwable error = this.error;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.variant) {
            case 0:
                ResultUtils.throwIfError(object);
                fragment.updateSubmitState();
                // getMessage may return null, and that is passed to the toast as is.
                ToastHelper.showToast(0, error.getMessage());
                return Unit.INSTANCE;
            case 1:
                ResultUtils.throwIfError(object);
                fragment.updateSubmitState();
                ToastHelper.showToast(0, error.getMessage());
                return Unit.INSTANCE;
            default:
                ResultUtils.throwIfError(object);
                // The flag is cleared before updateSubmitState, so the refresh runs after
                // submitting is false.
                fragment.setSubmitting(false);
                fragment.updateSubmitState();
                ToastHelper.showToast(0, error.getMessage());
                return Unit.INSTANCE;
        }
    }
}
