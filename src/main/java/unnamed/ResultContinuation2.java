/*
 * Continuation for StudyDataRepository.checkAnswer. It stores the resumed result and marks label,
 * then calls checkAnswer again with zeros, null and itself.
 */
package unnamed;

public final class ResultContinuation2 extends InterceptedContinuation {

    public Object result;
    public int label;
    public final StudyDataRepository owner;

    public ResultContinuation2(StudyDataRepository owner, InterceptedContinuation interceptedContinuation2) {
        super(interceptedContinuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkAnswer(0, null, 0, 0, this);
    }
}
