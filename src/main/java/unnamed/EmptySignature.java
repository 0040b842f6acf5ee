/*
 * A Glide cache Key that adds no bytes to the disk cache key, shared through the single INSTANCE.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
   public static final EmptySignature INSTANCE = new EmptySignature();

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
   }

   @Override
   public final String toString() {
      return "EmptySignature";
   }
}
