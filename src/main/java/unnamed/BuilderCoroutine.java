/*
 * Continuation that runs a two-argument suspending block once, passing it the stored receiver and
 * itself, and then returns the value it is resumed with. The state byte moves from 0 to 1 to 2,
 * and any resumption after that is rejected.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.TypeIntrinsics;

public final class BuilderCoroutine extends InterceptedContinuation {
    public final Object receiver;
    public final Function2 block;
    public byte state;

    public BuilderCoroutine(final Continuation coroutineContinuation, final CoroutineContext coroutineContext, final Function2 block, final Object receiver) {
        super(coroutineContinuation, coroutineContext);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // State 0 is the first start and state 1 is the resumption after the block suspended; any
        // later state means the result was already delivered.
        final byte state = this.state;
        if (state == 0) {
            this.state = 1;
            // A failed result passed in is rethrown before the block runs.
            ResultUtils.throwIfError(o);
            final Function2 block = this.block;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // Returns the block's own value, which may be the suspension marker; in that case the
            // real result arrives through a second invokeSuspend call.
            return block.invoke(this.receiver, this);
        }
        if (state == 1) {
            this.state = 2;
            ResultUtils.throwIfError(o);
            return o;
        }
        InsetHeightListener.throwIllegalState("This coroutine had already completed");
        return null;
    }
}
