/*
 * Resumes the suspended AlipayHelper.checkAlipayInstalled call by re-entering it with this
 * continuation, which stores the event, result and label across suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends InterceptedContinuation {

    public AlipayPayEvent event;
    public Object result;
    public int label;
    public final AlipayHelper manager;

    public ResumeContinuation(AlipayHelper manager, Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entry, marking that the call is resuming from this
        // continuation.
        this.label |= 0x80000000;
        return this.manager.checkAlipayInstalled(null, null, this);
    }
}
