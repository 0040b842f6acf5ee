/*
 * Resumption state for ExamFansRepository.getMyInstitution: result holds the resumed value, and
 * label holds the resume point.
 */
package unnamed;

public final class GetMyInstitutionContinuation extends InterceptedContinuation {
    public Object result;
    public final ExamFansRepository owner;
    public int label;

    public GetMyInstitutionContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedcontinuation) {
        super(interceptedcontinuation);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the following getMyInstitution call as resuming this frame, not
        // starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getMyInstitution(0, this);
    }
}
