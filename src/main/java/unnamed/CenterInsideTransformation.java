/*
 * Glide transformation that writes a fixed id into the disk cache key and treats every instance as
 * equal, so all instances share one cached result.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Transformation whose disk cache key is the CenterInside id.
 */
public final class CenterInsideTransformation extends DownscaleTransformation {
  public static final byte[] ID_BYTES;

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterInsideTransformation;
  }

  @Override
  public int hashCode() {
    // Constant because equals treats all instances alike, which keeps the equals and hashCode
    // contract.
    return -670243078;
  }

  static {
    String id = "com.bumptech.glide.load.resource.bitmap.CenterInside";
    ID_BYTES = id.getBytes(Key.CHARSET);
  }
}
