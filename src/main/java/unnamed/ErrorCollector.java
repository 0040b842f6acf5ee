/*
 * Three-argument suspend lambda that handles a thrown error for a UserCenterFragment. invoke never
 * runs on the receiving instance. Instead it builds a fresh copy with the same kind and owner,
 * stores the throwable in cause, and runs the copy's invokeSuspend with Unit. invokeSuspend passes
 * the incoming result to ResultUtils.throwIfError, hides the owner's loading state and shows the
 * error message as a toast. All three kinds share that one body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class ErrorCollector extends SuspendLambdaBase implements Function3 {

    public final byte kind;

    /**
     * Only invoke sets this, on the fresh copy, before invokeSuspend reads its message.
     */
    public Throwable cause;

    public final UserCenterFragment owner;

    public ErrorCollector(UserCenterFragment userCenterFragment, Continuation<? super ErrorCollector> continuation, byte kind) {
        // Arity 3 matches the three arguments of Function3.invoke.
        super(3, continuation);
        this.kind = kind;
        this.owner = userCenterFragment;
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object continuation) {
        // The kind is carried into the copy, so per-call state lives on the new instance and this
        // one stays unchanged.
        switch (this.kind) {
            case 0: {
                ErrorCollector errorCollector = new ErrorCollector((UserCenterFragment) this.owner, (Continuation) continuation, (byte) 0);
                errorCollector.cause = (Throwable) th;
                return errorCollector.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                ErrorCollector errorCollector = new ErrorCollector((UserCenterFragment) this.owner, (Continuation) continuation, (byte) 1);
                errorCollector.cause = (Throwable) th;
                return errorCollector.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                ErrorCollector errorCollector = new ErrorCollector((UserCenterFragment) this.owner, (Continuation) continuation, (byte) 2);
                errorCollector.cause = (Throwable) th;
                return errorCollector.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            default:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwIfError(obj);
                ((BaseViewBindingFragment) this.owner).hideLoading2();
                ToastHelper.showToast(0, this.cause.getMessage());
                return Unit.INSTANCE;
        }
    }
}
