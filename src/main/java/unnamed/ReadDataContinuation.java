/*
 * Resumes ServiceRepository.fetchStartMessages. invokeSuspend keeps the resumed value in result,
 * sets the top bit of label, and calls back in with this object, passing null and 0 for the other
 * arguments.
 */
package unnamed;

public final class ReadDataContinuation extends InterceptedContinuation {
    public final ServiceRepository owner;
    public Object result;
    public int label;

    public ReadDataContinuation(ServiceRepository serviceRepository, InterceptedContinuation interceptedContinuation) {
        super(interceptedContinuation);
        this.owner = serviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchStartMessages(null, 0, this);
    }
}
