/*
 * Continuation for ExamFansRepository.request. On resumption it stores the result, sets the sign
 * bit of label, and calls request again with null and zero arguments and itself.
 */
package unnamed;

public final class ResumeContinuation2 extends InterceptedContinuation {
   public Object result;
   public int label;
   public final ExamFansRepository owner;

   public ResumeContinuation2(ExamFansRepository owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.owner.request(null, 0, null, 0, 0, this);
   }
}
