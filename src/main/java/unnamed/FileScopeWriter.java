/*
 * Writes a value to the scope's file as a suspending call, and refuses once the scope is closed;
 * the writing itself runs in a coroutine block passed to a file-writing helper.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FileScopeWriter extends CloseableFileScope implements DataWriter {
   public FileScopeWriter(File file) {
      super(file);
   }

   @Override
   public final Object writeData(final Object value, Continuation continuation) {
      if (!this.closed.get()) {
         final FileWriteCoroutine block = new FileWriteCoroutine(this, value);
         Object result = ImageViewerUtils.writeFileSuspend(this.file,
               (Function1) frame -> block.execute((Continuation) frame), continuation);
         // The suspension marker is passed through so the caller suspends. Any other result from
         // the helper is replaced by Unit.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      } else {
         ThrowHelper.throwIllegalState("This scope has already been closed.");
         return null;
      }
   }
}
