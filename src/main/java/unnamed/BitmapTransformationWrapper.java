/*
 * Adapts a bitmap Transformation so it can run on an animated GIF resource. The GIF's first frame
 * is wrapped in a pooled BitmapResource and passed through the delegate, and the output bitmap is
 * installed on the GifDrawable together with the delegate as its frame transformation. The GIF
 * resource itself is returned. Cache key, equality and hash all come from the delegate, so two
 * wrappers around equal delegates are interchangeable in Glide's caches.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class BitmapTransformationWrapper implements Transformation {
   public final Transformation delegate;


   public BitmapTransformationWrapper(Transformation delegate) {
      Preconditions.checkNotNull(delegate, "Argument must not be null");
      this.delegate = delegate;
   }

   @Override
   public final Resource transform(Context context, Resource resource, int width, int height) {
      // The resource must hold a GifDrawable; any other content fails this cast with
      // ClassCastException.
      GifDrawable wrapper = (GifDrawable)resource.get();
      BitmapPool pool = Glide.get(context).getBitmapPool();
      Bitmap bitmap = wrapper.getFirstFrame();
      BitmapResource bitmapResource = new BitmapResource(bitmap, pool);
      Transformation delegate = this.delegate;
      Resource transformed = delegate.transform(context, bitmapResource, width, height);
      // The temporary wrapper is recycled only when the delegate returned a different resource. If
      // the delegate handed back its input, recycling here would release the bitmap read on the
      // next line.
      if(bitmapResource != transformed) {
         bitmapResource.recycle();
      }

      Bitmap transformedBitmap = (Bitmap)transformed.get();
      wrapper.setFrameTransformation(delegate, transformedBitmap);
      return resource;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      this.delegate.updateDiskCacheKey(digest);
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof BitmapTransformationWrapper && this.delegate.equals(((BitmapTransformationWrapper)other).delegate);
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }
}
