package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FileScopeWriter extends CloseableFileScope implements ScopeCollector {
   public FileScopeWriter(File file) {
      super(file);
   }

   @Override
   public final Object collect(final Object value, CoroutineCallback continuation) {
      // Writes are refused once the scope has been closed.
      if (!this.closed.get()) {
         FileWriteCoroutine block = new FileWriteCoroutine(this, value, null);
         Object result = ScopeRunner.runIn(this.file, block, (CoroutineFrame) continuation);
         // The suspension marker is passed on so the caller suspends. Otherwise the write has
         // finished and Unit is returned.
         return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      } else {
         ThrowHelper.throwIllegalState("This scope has already been closed.");
         return null;
      }
   }
}
