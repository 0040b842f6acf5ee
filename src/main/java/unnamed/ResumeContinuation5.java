package unnamed;

public final class ResumeContinuation5 extends InterceptedContinuation {
    public int label;
    public Object result;
    public final StudyDataRepository owner;

    public ResumeContinuation5(StudyDataRepository repo, InterceptedContinuation cont) {
        super(cont);
        this.owner = repo;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so getExamDateV2 continues from the saved label instead
        // of restarting.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getExamDateV2(this);
    }
}
