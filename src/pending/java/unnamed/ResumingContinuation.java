package unnamed;

/**
 * State for a suspended fetchMyFollowingPostList call: label holds the resume point and result
 * holds the value it resumed with.
 */
public final class ResumingContinuation extends InterceptedContinuation {
   public final AppApiRepository owner;
   public int label;
   public Object result;

   public ResumingContinuation(AppApiRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend function.
      this.label |= -2147483648;
      return this.owner.fetchMyFollowingPostList(0, 0, this, null);
   }
}
