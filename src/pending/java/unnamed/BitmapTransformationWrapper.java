package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

/**
 * Runs the delegate on the bitmap inside the wrapped image, stores the result back, and returns
 * the same resource.
 */
public final class BitmapTransformationWrapper implements ImageTransformation {
   public final ImageTransformation delegate;


   public BitmapTransformationWrapper(ImageTransformation delegate) {
      Checks.requireNonNull(delegate, "Argument must not be null");
      this.delegate = delegate;
   }

   @Override
   public final Resource transform(Context context, Resource resource, int width, int height) {
      ResourceWrapper wrapper = (ResourceWrapper)resource.get();
      BitmapPool2 pool = Glide.get(context).a_4;
      Bitmap bitmap = ((ImageResource)wrapper.holder.value).bitmap;
      BitmapResource bitmapResource = new BitmapResource(pool, bitmap);
      ImageTransformation delegate = this.delegate;
      Resource transformed = delegate.transform(context, bitmapResource, width, height);
      // The temporary resource is recycled only when the delegate returned a different one,
      // because otherwise it is the result read below.
      if(bitmapResource != transformed) {
         bitmapResource.recycle();
      }

      Bitmap transformedBitmap = (Bitmap)transformed.get();
      ((ImageResource)wrapper.holder.value).updateBitmap(delegate, transformedBitmap);
      return resource;
   }

   @Override
   public final void updateDigest(MessageDigest digest) {
      this.delegate.updateDigest(digest);
   }

   /**
    * Equality and hash depend on the delegate alone.
    */
   @Override
   public final boolean equals(Object other) {
      return other instanceof BitmapTransformationWrapper && this.delegate.equals(((BitmapTransformationWrapper)other).delegate);
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }
}
