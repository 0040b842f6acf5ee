/*
 * Continuation for a suspended ServiceRepository.deletePost call. When resumed, it stores the
 * result, sets the label's high bit and calls deletePost again with itself; label records where to
 * continue.
 */
package unnamed;

public final class SuspendContinuationImpl extends InterceptedContinuation {
   public final ServiceRepository owner;
   public int label;
   public Object result;

   public SuspendContinuationImpl(ServiceRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= -2147483648;
      return this.owner.deletePost(0, this);
   }
}
