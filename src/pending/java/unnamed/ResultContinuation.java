/*
 * Resume point for fetchAndApply: it stores the resume value and re-enters that method with this
 * continuation.
 */
package unnamed;

public final class ResultContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final MultiRoleHolder owner;

    public ResultContinuation(MultiRoleHolder multiRoleHolder, InterceptedContinuation continuation) {
        super(continuation);
        this.owner = multiRoleHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits, so label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAndApply(this);
    }
}
