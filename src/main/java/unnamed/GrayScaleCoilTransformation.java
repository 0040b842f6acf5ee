/*
 * Coil transformation that converts each input bitmap to grayscale through
 * BaseExecutor.toGrayscale; its fixed cache key lets every instance share cached results.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.size.Size;
import coil.transform.Transformation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class GrayScaleCoilTransformation implements Transformation {
   @Override
   public final String getCacheKey() {
      return "coil_gray_scale";
   }

   @Override
   public final Object transform(Bitmap input, Size size, Continuation continuation) {
      return BaseExecutor.toGrayscale(input);
   }
}
