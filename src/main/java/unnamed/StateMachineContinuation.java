/*
 * Continuation for AppApiRepository.commentPost: on resumption it stores the result, sets the sign
 * bit of label and re-enters commentPost with zeroed arguments and itself.
 */
package unnamed;

public final class StateMachineContinuation extends InterceptedContinuation {

	public final AppApiRepository owner;
	public Object result;
	public int label;

	public StateMachineContinuation(AppApiRepository argument0, InterceptedContinuation completion) {
		super(completion);
        this.owner = argument0;
    }

	@Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.commentPost(0, 0, null, null, null, null, this);
    }

}
