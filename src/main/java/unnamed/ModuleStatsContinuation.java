/*
 * Resumes a suspended StudyDataRepository.getModuleStats call: invokeSuspend stores the delivered
 * result, sets the top bit of label, then calls getModuleStats again with this continuation and
 * two null arguments.
 */
package unnamed;

public final class ModuleStatsContinuation extends InterceptedContinuation {
    public int label;
    public final StudyDataRepository owner;
    public Object result;

    public ModuleStatsContinuation(StudyDataRepository owner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves label's lower bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getModuleStats(null, null, this);
    }
}
