/*
 * Runnable that resumes a cancellable coroutine continuation with Unit. For every mode value it
 * resumes only while the continuation is active, so one that was cancelled or already completed is
 * left alone.
 */
package unnamed;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeRunnable implements Runnable {
   public final byte mode;
   public final CancellableContinuationImpl continuation;


   public ResumeRunnable(CancellableContinuationImpl continuation, byte mode) {
      this.mode = mode;
      this.continuation = continuation;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      CancellableContinuationImpl continuation = this.continuation;
      if(mode != 0) {
         if(continuation.isActive()) {
            continuation.resumeWith(Unit.INSTANCE);
         }
      } else if(continuation.isActive()) {
         continuation.resumeWith(Unit.INSTANCE);
      }

   }
}
