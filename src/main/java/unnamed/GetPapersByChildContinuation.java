/*
 * Stores the resume state of ExamFansRepository.getPapersByChild. On resume it saves the result,
 * marks the label, and calls that method again with itself so it carries on from where it stopped.
 */
package unnamed;

public final class GetPapersByChildContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ExamFansRepository owner;

    public GetPapersByChildContinuation(ExamFansRepository owner, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPapersByChild(null, 0, this);
    }
}
