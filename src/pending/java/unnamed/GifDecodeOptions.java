package unnamed;

/**
 * Glide option keys. Unset requests use the default decode format with animation left on.
 */
public abstract class GifDecodeOptions {
    public static final OptionKey decodeFormat =
            OptionKey.create(ImageDecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final OptionKey disableAnimation =
            OptionKey.create(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
