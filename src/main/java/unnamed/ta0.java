package unnamed;

/**
 * Continuation for ExamFansRepository.getComboTopics (the topics of a module).
 */
public final class ta0 extends InterceptedContinuation {
    public final ExamFansRepository owner;
    public Object result;
    public int label;

    public ta0(ExamFansRepository eMTraceHelper,
               InterceptedContinuation continuation) {
        super(continuation);
        this.owner = eMTraceHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call when getComboTopics is entered again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getComboTopics(0, this);
    }
}
