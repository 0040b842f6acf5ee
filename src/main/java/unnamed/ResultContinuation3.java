/*
 * Continuation for UiEventCollector.exitToLogin. On resume it stores the result, sets the top bit
 * of label and calls exitToLogin again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation3 extends InterceptedContinuation {
   public Object result;
   public int label;
   public final UiEventCollector owner;

   public ResultContinuation3(UiEventCollector owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.exitToLogin(0, this);
   }
}
