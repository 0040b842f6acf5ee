/*
 * Keeps the result and label of a suspended RegisterFlowCollector.emit call. When resumed,
 * invokeSuspend stores the result, flags the label and calls emit again with this continuation, so
 * emit can continue from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final RegisterFlowCollector owner;

    public EmitContinuation(RegisterFlowCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the call as a resumption before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
