/*
 * Two-argument suspend lambda that receives a FlowCollector and shows the owning fragment's
 * loading indicator when run. invoke makes a fresh instance bound to the given continuation
 * through create, then runs its invokeSuspend at once. The collector value itself is never kept.
 * Both kind values take identical steps, so the kind is only carried over to the copy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorLambda extends SuspendLambdaBase implements Function2 {

	public final byte kind;
	public final LoginYearFragment owner;

	public FlowCollectorLambda(LoginYearFragment argument0, Continuation completion, byte kind) {
		// Arity 2 matches the two arguments invoke accepts under the Function2 contract.
		super(2, completion);
		this.kind = kind;
		owner = argument0;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		byte kind = this.kind;
		LoginYearFragment owner = this.owner;
		switch (kind) {
			case 0:
				return new FlowCollectorLambda(owner, completion, (byte) 0);
			default:
				return new FlowCollectorLambda(owner, completion, (byte) 1);
		}
	}

	@Override
	public final Object invoke(Object flowCollector, Object completion) {
		byte kind = this.kind;
		FlowCollector flowCollector1 = (FlowCollector) flowCollector;
		Continuation completion1 = (Continuation) completion;
		switch (kind) {
			case 0:
				// Each invocation gets its own instance, so it runs against its own completion
				// continuation.
				return ((FlowCollectorLambda) create(flowCollector1, completion1)).invokeSuspend(Unit.INSTANCE);
			default:
				return ((FlowCollectorLambda) create(flowCollector1, completion1)).invokeSuspend(Unit.INSTANCE);
        }
	}

	@Override
	public final Object invokeSuspend(Object result) {
		byte kind = this.kind;
		BaseViewBindingFragment owner = this.owner;
		switch (kind) {
			case 0:
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				// Must come before showLoading: if the result carries a failure and this throws,
				// the loading indicator is never shown.
				ResultUtils.throwIfError(result);
				owner.showLoading();
				return Unit.INSTANCE;
			default:
				CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwIfError(result);
				owner.showLoading();
				return Unit.INSTANCE;
        }
	}

}
