/*
 * Continuation for StudyDataRepository.setSchedule. It stores the resumed result and marks label,
 * then re-enters setSchedule with itself and null for every other argument.
 */
package unnamed;

public final class ConfigContinuation extends InterceptedContinuation {

    public Object result;

    public int label;

    public final StudyDataRepository owner;


    public ConfigContinuation(StudyDataRepository studyDataRepository, InterceptedContinuation interceptedContinuation2) {
        super(interceptedContinuation2);
        this.owner = studyDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setSchedule(null, null, null, null, null, null, null, this);
    }
}
