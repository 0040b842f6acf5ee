package unnamed;

import java.security.MessageDigest;

/**
 * Shared cache key that contributes no bytes to any digest.
 */
public final class EmptySignature implements CacheKey {
   public static final EmptySignature INSTANCE = new EmptySignature();

   @Override
   public final void updateDigest(MessageDigest messageDigest) {
   }

   @Override
   public final String toString() {
      return "EmptySignature";
   }
}
