package unnamed;

/**
 * State for a suspended fetchUserPostList call (the posts of the followed user): label holds the resume point and result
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
      return this.owner.fetchUserPostList(0, 0, null, this);
   }
}
