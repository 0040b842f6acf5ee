/*
 * Continuation frame for the suspending saveVerifiedInstitution call: it records the resumed
 * result and re-enters that method with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SaveInstitutionContinuation extends InterceptedContinuation {

    public Object result;
    public int label;
    public final InstitutionVerifyCollector outer;

    public SaveInstitutionContinuation(InstitutionVerifyCollector instVerifyCollectorImpl, Continuation completion) {
        super(completion);
        this.outer = instVerifyCollectorImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so the re-entered method can tell a resume from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return outer.saveVerifiedInstitution(null, this);
    }
}
