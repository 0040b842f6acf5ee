/*
 * Resumption state for StudyDataRepository.handleParentStudentRelation: result holds the value it
 * resumes with, and label holds the resume point.
 */
package unnamed;

public final class HandleParentStudentRelationContinuation extends InterceptedContinuation {
    public Object result;
    public final StudyDataRepository owner;
    public int label;

    public HandleParentStudentRelationContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedcontinuation) {
        super(interceptedcontinuation);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the following handleParentStudentRelation call as resuming this
        // frame, not starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleParentStudentRelation(null, null, this);
    }
}
