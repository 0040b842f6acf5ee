/*
 * Continuation for ExamFansRepository.getFriendList. It stores the resumed result and marks label,
 * then calls getFriendList again with null, 0 and itself.
 */
package unnamed;

public final class ServiceContinuation extends InterceptedContinuation {

    public Object result;

    public int label;

    public final ExamFansRepository owner;

    public ServiceContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation2) {
        super(interceptedContinuation2);
        this.owner = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFriendList(null, 0, this);
    }
}
