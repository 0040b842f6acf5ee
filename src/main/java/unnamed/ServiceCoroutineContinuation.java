/*
 * Continuation for ExamFansRepository.getNotificationList. It stores the resumed value and the
 * state label, then re-enters that method so it continues where it suspended.
 */
package unnamed;

public final class ServiceCoroutineContinuation extends InterceptedContinuation {
    public int label;
    public Object result;
    public final ExamFansRepository repository;

    public ServiceCoroutineContinuation(ExamFansRepository examFansRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.repository = examFansRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call below as a resume rather than a new request.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getNotificationList(0, 0, null, this);
    }
}
