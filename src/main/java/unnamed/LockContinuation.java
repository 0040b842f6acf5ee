/*
 * Continuation for ShareLockHolder.withLock. invokeSuspend stores the incoming result, sets the
 * sign bit of label, and calls withLock again with a null first argument and itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class LockContinuation extends InterceptedContinuation {
   public Object value;
   public Mutex mutex;
   public Object result;
   public int label;
   public final ShareLockHolder owner;

   public LockContinuation(ShareLockHolder owner, InterceptedContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -2147483648;
      return this.owner.withLock(null, this);
   }
}
