/*
 * Continuation for StudyDataRepository.getMonthlyRecords. On resume it saves the result, sets the
 * label's sign bit and re-enters getMonthlyRecords(null, 0, this).
 */
package unnamed;

public final class SuspendResultCapture extends InterceptedContinuation {
    public Object result;
    public int label;
    public final StudyDataRepository repository;

    public SuspendResultCapture(StudyDataRepository studyDataRepository, InterceptedContinuation continuation) {
        super(continuation);
        this.repository = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getMonthlyRecords(null, 0, this);
    }
}
