package unnamed;

public final class SuspendingContinuation3 extends InterceptedContinuation {

	public final ServiceRepository owner;
	public Object result;
	public int label;

	public SuspendingContinuation3(ServiceRepository argument0, InterceptedContinuation completion) {
		super(completion);
        this.owner = argument0;
    }

	@Override
	public final Object invokeSuspend(Object result) {
        // The sign bit in label marks this as a resumption when getBlackoutState is re-entered.
        this.result = result;
        this.label |= 0x80000000;
        return owner.getBlackoutState(null, this);
    }

}
