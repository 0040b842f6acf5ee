/*
 * Chooses, by a mode byte, how an image is scaled when it is decoded to a requested size:
 * computeScaleFactor returns the target scale and computeSampleSize returns a sample size value.
 * Four shared instances cover modes 0 to 3, mode 0 delegates to fitCenter, and keyStrategy
 * registers DEFAULT as an option's default value.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class SampleScaleStrategy {
  public static final SampleScaleStrategy fitCenter;
  public static final SampleScaleStrategy atLeast;
  public static final SampleScaleStrategy atMost;
  public static final SampleScaleStrategy centerInside;
  public static final SampleScaleStrategy DEFAULT;
  public static final Option<SampleScaleStrategy> keyStrategy;
  public final byte mode;
  public static final boolean assertionsEnabled;

  public final int computeSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
    switch(this.mode) {
      case 0:
        float scale = this.computeScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        // A capped scale of exactly 1, meaning the source is no larger than requested, gives 2;
        // any other scale lets fitCenter decide.
        return scale == 1.0F ? 2 : fitCenter.computeSampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
      case 1:
        return 2;
      case 2:
        byte sampleSize;
        if (assertionsEnabled) {
          sampleSize = 2;
        } else {
          sampleSize = 1;
        }

        return sampleSize;
      default:
        return 2;
    }
  }

  public final float computeScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
    switch(this.mode) {
      case 0:
        return Math.min(1.0F, fitCenter.computeScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
      case 1:
        // Example: source 400x200 and request 100x100 give ratios 0.25 and 0.5; max picks 0.5 so
        // both sides reach the request, while the min below picks 0.25.
        return Math.max((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
      case 2:
        if (assertionsEnabled) {
          return Math.min((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
        } else {
          int ratio = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
          return ratio == 0 ? 1.0F : 1.0F / (float)Integer.highestOneBit(ratio);
        }
      default:
        return 1.0F;
    }
  }

  public SampleScaleStrategy(byte mode) {
    this.mode = mode;
  }

  static {
    fitCenter = new SampleScaleStrategy((byte)2);
    atLeast = new SampleScaleStrategy((byte)0);
    atMost = new SampleScaleStrategy((byte)1);
    centerInside = new SampleScaleStrategy((byte)3);
    // Must come after the atMost assignment, since DEFAULT copies that reference and would
    // otherwise be null.
    DEFAULT = atMost;
    keyStrategy = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    assertionsEnabled = true;
  }
}
