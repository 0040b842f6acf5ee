/*
 * One-shot continuation around a suspend block. The first invokeSuspend starts the block with this
 * runner as its continuation. A second call receives the block's result after the block suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;

public final class SuspendFunctionRunner extends InterceptedContinuation {
    public final Function1 block;
    public byte state;

    public SuspendFunctionRunner(Function1 function1, Continuation completion) {
        super(completion);
        this.block = function1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // state moves from 0 to 1 to 2, and obj is passed to ResultUtils.throwIfError at both
        // steps. Any call once state is 2 goes to throwIllegalState.
        byte b = this.state;
        if (b != 0) {
            if (b == 1) {
                this.state = (byte) 2;
                ResultUtils.throwIfError(obj);
                return obj;
            }
            InsetHeightListener.throwIllegalState("This coroutine had already completed");
            return null;
        }
        this.state = (byte) 1;
        ResultUtils.throwIfError(obj);
        Function1 function1 = this.block;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function1, 1);
        return function1.invoke(this);
    }
}
