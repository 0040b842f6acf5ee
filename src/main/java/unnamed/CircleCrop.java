/*
 * Glide bitmap transformation that center-crops a bitmap into a square whose side is the smaller
 * requested side, drawing a filled circle first and the scaled bitmap over it. Every instance is
 * equal and hashes alike, and the disk cache key is the fixed ID bytes, so Glide treats all
 * instances as one transformation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCrop extends DownscaleTransformation {
   public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

   @Override
   public final boolean equals(Object other) {
      return other instanceof CircleCrop;
   }

   @Override
   public final int hashCode() {
      return 1101716364;
   }

   @Override
   public final Bitmap downscaleTo(BitmapPool pool, Bitmap source, int width, int height) {
      Lock lock = CropPaints.lock;
      int size = Math.min(width, height);
      float sizeF = (float)size;
      float radius = sizeF / 2.0F;
      int sourceWidth = source.getWidth();
      int sourceHeight = source.getHeight();
      float sourceWidthF = (float)sourceWidth;
      float sourceHeightF = (float)sourceHeight;
      // The larger ratio makes both scaled sides cover the square. E.g. a 200x100 source at size
      // 50 gives scale max(0.25, 0.5) = 0.5, a 100x50 image, left = (50 - 100) / 2 = -25 and top =
      // 0, so the overflow is cut evenly from both sides.
      float scale = Math.max(sizeF / sourceWidthF, sizeF / sourceHeightF);
      float scaledWidth = sourceWidthF * scale;
      float scaledHeight = scale * sourceHeightF;
      float left = (sizeF - scaledWidth) / 2.0F;
      float top = (sizeF - scaledHeight) / 2.0F;
      RectF destRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
      Bitmap.Config wideConfig = Bitmap.Config.RGBA_F16;
      Bitmap.Config safeConfig;
      // RGBA_F16 is kept only when the source already uses it; every other config is drawn as
      // ARGB_8888, copying the source into a pooled bitmap when its config differs.
      if (wideConfig.equals(source.getConfig())) {
         safeConfig = wideConfig;
      } else {
         safeConfig = Bitmap.Config.ARGB_8888;
      }

      Bitmap converted;
      if (safeConfig.equals(source.getConfig())) {
         converted = source;
      } else {
         converted = pool.get(source.getWidth(), source.getHeight(), safeConfig);
         (new Canvas(converted)).drawBitmap(source, 0.0F, 0.0F, null);
      }

      Bitmap result = pool.get(size, size, !wideConfig.equals(source.getConfig()) ? Bitmap.Config.ARGB_8888 : wideConfig);
      result.setHasAlpha(true);
      // The lock is held only while drawing with the static CropPaints paints.
      lock.lock();

      try {
         Canvas canvas = new Canvas(result);
         canvas.drawCircle(radius, radius, radius, CropPaints.circlePaint);
         canvas.drawBitmap(converted, null, destRect, CropPaints.bitmapPaint);
         canvas.setBitmap(null);
      } finally {
         lock.unlock();
      }

      // Only the temporary copy goes back to the pool; the caller's source is left alone.
      if (!converted.equals(source)) {
         pool.put(converted);
      }

      return result;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      digest.update(ID);
   }
}
