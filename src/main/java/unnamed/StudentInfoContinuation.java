/*
 * Holds the suspension state for UiEventCollector.saveSystemSelection: the resume label, the last
 * result and a saved StudentInfoBean. When the coroutine resumes, it re-enters that method.
 */
package unnamed;

import com.renvenia.tac.model.bean.user.StudentInfoBean;
import kotlin.coroutines.Continuation;

public final class StudentInfoContinuation extends InterceptedContinuation {
   public StudentInfoBean L$1;
   public Object result;
   public int label;
   public final UiEventCollector source;

   public StudentInfoContinuation(UiEventCollector source, Continuation completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Setting the sign bit marks the call as a resumption, so the method reuses this object
      // instead of creating a new continuation.
      this.label |= Integer.MIN_VALUE;
      return this.source.saveSystemSelection(null, this);
   }
}
