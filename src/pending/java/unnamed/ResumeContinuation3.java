/*
 * Carries the suspended state of StudyDataRepository.fetchData; on resume it stores the result,
 * sets the sign bit of label and re-enters fetchData with a null argument and itself as
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation3 extends InterceptedContinuation {
    public int label;
    public Object result;
    public final StudyDataRepository owner;

    public ResumeContinuation3(StudyDataRepository studyDataRepository, Continuation completion) {
        super(completion);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchData(null, this);
    }
}
