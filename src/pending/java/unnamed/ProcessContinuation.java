package unnamed;

public final class ProcessContinuation extends gy {
    public int label;
    public Object result;
    public final ExamFansRepository owner;

    public ProcessContinuation(ExamFansRepository examFansRepository, gy completion) {
        super(completion);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets label's sign bit, then re-enters getVisitorList with zeros and this continuation.
        return this.owner.getVisitorList(0, 0, this, null);
    }
}
