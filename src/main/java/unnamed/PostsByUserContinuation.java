/*
 * Saved frame for a fetchPostsByUser call, keeping a ServiceRepository helper, label and resume
 * value; invokeSuspend stores the value, sets label's sign bit and re-enters fetchPostsByUser with
 * null, 0 and itself.
 */
package unnamed;

public final class PostsByUserContinuation extends InterceptedContinuation {
   public ServiceRepository helper;
   public int label;
   public final ServiceRepository owner;
   public Object result;

   public PostsByUserContinuation(ServiceRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchPostsByUser(null, 0, this);
   }
}
