/*
 * Continuation that resumes ServiceRepository.exitInstitution with the stored result after a
 * suspension.
 */
package unnamed;

public final class SuspendContinuation3 extends InterceptedContinuation {
    public Object result;
    public int label;
    public final ServiceRepository repository;

    public SuspendContinuation3(ServiceRepository serviceRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.repository = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so exitInstitution can tell it
        // from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.exitInstitution(null, this);
    }
}
