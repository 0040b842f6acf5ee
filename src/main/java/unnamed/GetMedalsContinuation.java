package unnamed;

/**
 * Continuation for ExamFansRepository.getMedals. It keeps the resumed result and re-enters
 * getMedals with itself.
 */
public final class GetMedalsContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository owner;

    public GetMedalsContinuation(ExamFansRepository owner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // The 0, 0 and null arguments are passed on every resumption.
        return this.owner.getMedals(0, 0, null, this);
    }
}
