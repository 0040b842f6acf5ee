/*
 * Holds the saved file, result and step label of a suspended writeFileSuspend call so the call can
 * resume.
 */
package unnamed;

import java.io.File;
import kotlin.coroutines.Continuation;

public final class FileContinuation extends InterceptedContinuation{

   public File file;
   public Object result;
   public int label;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags the re-entry as a resumption.
      this.label |= Integer.MIN_VALUE;
      return ImageViewerUtils.writeFileSuspend(null, null, this);
   }

   public FileContinuation(Continuation coroutineContinuation) {
      super(coroutineContinuation);
   }

}
