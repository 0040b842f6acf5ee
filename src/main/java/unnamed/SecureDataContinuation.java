/*
 * Resumes ExamFansRepository.getPaperSets. invokeSuspend keeps the resumed value in result, sets
 * the top bit of label, and calls getPaperSets again with this object.
 */
package unnamed;

public final class SecureDataContinuation extends InterceptedContinuation {
    public final ExamFansRepository owner;
    public Object result;
    public int label;

    public SecureDataContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPaperSets(this);
    }
}
