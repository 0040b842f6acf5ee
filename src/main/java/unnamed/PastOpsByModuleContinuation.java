/*
 * Continuation for the owner's pastOpsByModule call: when resumed it keeps the result, sets the
 * sign bit of label and calls back into pastOpsByModule with itself.
 */
package unnamed;

public final class PastOpsByModuleContinuation extends InterceptedContinuation {

    public final ExamFansRepository owner;
    public Object result;
    public int label;

    public PastOpsByModuleContinuation(ExamFansRepository owner, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pastOpsByModule(0, this);
    }

}
