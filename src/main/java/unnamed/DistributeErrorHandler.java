/*
 * Error handlers for flows on the paper distribution activity, called with the collector, the
 * thrown error and a continuation. invoke makes a new handler of the same kind carrying that error
 * and runs its body at once without suspending. Kind 0 dismisses the loading state and shows the
 * message as a toast. Kind 1 undoes the page step of a failed load-more and stops the load-more
 * indicator before showing the toast.
 */
package unnamed;

import com.renvenia.tac.databinding.ActivityInstitutionComboDistributeBinding;
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class DistributeErrorHandler extends SuspendLambdaBase implements Function3 {
   /**
    * Only the fresh handler created in invoke gets this; the instance that invoke is called on
    * keeps null.
    */
   public Throwable error;
   public final byte kind;
   public final ExamDistributePaperActivity activity;

   public DistributeErrorHandler(ExamDistributePaperActivity activity, Continuation continuation, byte kind) {
      super(3, continuation);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object collectorArg, Object errorArg, Object continuationArg) {
      byte kind = this.kind;
      ExamDistributePaperActivity activity = this.activity;
      FlowCollector collector = (FlowCollector) collectorArg;
      Throwable error = (Throwable) errorArg;
      Continuation continuation = (Continuation) continuationArg;
      switch (kind) {
         case 0: {
            // A new instance per error keeps the error off the shared handler, so one handler
            // object can serve many failures.
            DistributeErrorHandler handler = new DistributeErrorHandler(activity, continuation, (byte) 0);
            handler.error = error;
            return handler.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            DistributeErrorHandler handler = new DistributeErrorHandler(activity, continuation, (byte) 1);
            handler.error = error;
            return handler.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte kind = this.kind;
      ExamDistributePaperActivity activity = this.activity;
      Throwable error = this.error;
      switch (kind) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The resumed result goes to ResultUtils.throwIfError before any UI work.
            ResultUtils.throwIfError(result);
            activity.dismissLoading();
            ToastHelper.showToast(0, error.getMessage());
            return Unit.INSTANCE;
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwIfError(result);
            // The page counter drops back by one for each failed load, before load-more is
            // finished.
            activity.pageNumber.decrementAndGet();
            ((ActivityInstitutionComboDistributeBinding) activity.getBinding()).refreshLayout.finishLoadMore();
            ToastHelper.showToast(0, error.getMessage());
            return Unit.INSTANCE;
         }
      }
   }
}
