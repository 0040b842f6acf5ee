/*
 * Three-argument suspend lambda that receives a FlowCollector, a Throwable and a continuation. It
 * hides the owning fragment's loading state and shows the throwable's message as a toast. invoke
 * creates a new instance and copies the throwable into its cause field before running
 * invokeSuspend, so the field is set before it is read. Both kind values run identical steps.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class FlowErrorHandler3 extends SuspendLambdaBase implements Function3 {

	/**
	 * Written only by invoke on the fresh copy; invokeSuspend calls getMessage on it, so it must
	 * be non-null by then.
	 */
	public Throwable cause;
	public final byte kind;
	public final RefreshListFragment owner;

	public FlowErrorHandler3(RefreshListFragment argument0, Continuation completion, byte kind) {
		// Arity 3 matches the three arguments of the Function3 invoke.
		super(3, completion);
        this.kind = kind;
		owner = argument0;
    }

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {
		byte kind = this.kind;
		RefreshListFragment owner = this.owner;
		FlowCollector flowCollector = (FlowCollector) p1;
		Throwable cause = (Throwable) p2;
		Continuation completion = (Continuation) p3;
		switch (kind) {
			case 0:
				FlowErrorHandler3 createCoroutine = new FlowErrorHandler3(owner, completion, (byte) 0);
				createCoroutine.cause = cause;
				return createCoroutine.invokeSuspend(Unit.INSTANCE);
			default:
				FlowErrorHandler3 createCoroutine3 = new FlowErrorHandler3(owner, completion, (byte) 1);
				createCoroutine3.cause = cause;
				return createCoroutine3.invokeSuspend(Unit.INSTANCE);
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		byte kind = this.kind;
		BaseViewBindingFragment owner = this.owner;
		Throwable error = this.cause;
		switch (kind) {
			case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				// Order matters: if this throws, neither hideLoading2 nor the toast runs;
				// otherwise loading is hidden first and the message shown after.
				ResultUtils.throwIfError(result);
                owner.hideLoading2();
				ToastHelper.showToast(0, error.getMessage());
				return Unit.INSTANCE;
			default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwIfError(result);
                owner.hideLoading2();
				ToastHelper.showToast(0, error.getMessage());
				return Unit.INSTANCE;
        }
	}

}
