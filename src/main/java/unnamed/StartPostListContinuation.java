/*
 * Saved frame for a fetchStartPostList call; invokeSuspend stores the resume value, sets label's
 * sign bit and re-enters fetchStartPostList with 0, 0, null and itself.
 */
package unnamed;

public final class StartPostListContinuation extends InterceptedContinuation {
   public int label;
   public final AppApiRepository owner;
   public Object result;

   public StartPostListContinuation(AppApiRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchStartPostList(0, 0, null, this);
   }
}
