/*
 * Continuation for StudyDataRepository.runInCoroutineScope. On resume it keeps the result, sets
 * the top bit of label and re-enters that method with itself.
 */
package unnamed;

public final class PagingContinuation extends InterceptedContinuation {
   public Object result;
   public int label;
   public final StudyDataRepository owner;

   public PagingContinuation(StudyDataRepository owner, InterceptedContinuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.runInCoroutineScope(null, this);
   }
}
