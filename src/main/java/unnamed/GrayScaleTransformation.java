/*
 * Glide transformation whose downscaleTo ignores the pool, width and height and returns
 * BaseExecutor.toGrayscale of the input bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import kotlin.text.Charsets;

public final class GrayScaleTransformation extends DownscaleTransformation {

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // The key bytes are constant, so every instance produces the same disk-cache key. Changing
      // this string stops earlier cached results from matching.
      byte[] bytes = "glide_gray_scale_transformation".getBytes(Charsets.UTF_8);
      digest.update(bytes);
   }

   @Override
   public final Bitmap downscaleTo(BitmapPool pool, Bitmap input, int width, int height) {
      return BaseExecutor.toGrayscale(input);
   }
}
