/*
 * Holds the settings for one image load: placeholder and error sources, cache key, crop and
 * transform flags, crossfade timing, target size and result callbacks. The data class still
 * generates equals and copy from the constructor properties. hashCode and toString are written out
 * so that they also cover errorDrawable and allowHardware, which are not properties here and count
 * as null and true.
 */
package unnamed

import android.graphics.drawable.Drawable

data class ImageLoadOptions(
    val placeholderRes: Int?,
    val placeholderDrawable: Drawable?,
    val errorRes: Int?,
    val cacheKey: String?,
    val circleCrop: Boolean,
    val centerCrop: Boolean,
    val fitCenter: Boolean,
    val grayscale: Boolean,
    val crossfade: Boolean,
    val crossfadeMillis: Int,
    val overrideWidth: Int,
    val overrideHeight: Int,
    val originalSize: Boolean,
    // Called with the loaded drawable (e.g. an ImageSizeAction that sizes the view to it).
    val onSuccess: ((Drawable) -> Any?)?,
    val onError: (() -> Unit)?
) {
    // The hash also covers a null errorDrawable and allowHardware = true
    override fun hashCode(): Int {
        // Starts from the placeholderRes hash, or 0 when it is null. Each later step multiplies by
        // 31 and adds the next field's hash. For example, placeholderRes 5 and a null
        // placeholderDrawable give 5*31+0 = 155. Steps must keep this field order, or equal
        // options made by older code would hash differently.
        var result = placeholderRes?.hashCode() ?: 0
        result = result * 31 + (placeholderDrawable?.hashCode() ?: 0)
        result = result * 31 + (errorRes?.hashCode() ?: 0)
        result = result * 31
        result = result * 31 + (cacheKey?.hashCode() ?: 0)
        result = result * 31 + circleCrop.hashCode()
        result = result * 31 + centerCrop.hashCode()
        result = result * 31 + fitCenter.hashCode()
        result = result * 31 + grayscale.hashCode()
        result = result * 31 + crossfade.hashCode()
        // Int fields such as crossfadeMillis and the override sizes are added as raw values, since
        // an Int's hash is the Int itself.
        result = result * 31 + crossfadeMillis
        // On the JVM, true hashes to 1231, so every instance adds this same constant at this
        // position for allowHardware.
        result = result * 31 + true.hashCode()
        result = result * 31 + overrideWidth
        result = result * 31 + overrideHeight
        result = result * 31 + originalSize.hashCode()
        result = result * 31 + (onSuccess?.hashCode() ?: 0)
        result = result * 31 + (onError?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints errorDrawable=null and allowHardware=true as fixed text between the real fields,
     * matching the order used in hashCode.
     */
    override fun toString(): String =
        "ImageLoadOptions(placeholderRes=" + placeholderRes +
            ", placeholderDrawable=" + placeholderDrawable +
            ", errorRes=" + errorRes +
            ", errorDrawable=null, cacheKey=" + cacheKey +
            ", circleCrop=" + circleCrop +
            ", centerCrop=" + centerCrop +
            ", fitCenter=" + fitCenter +
            ", grayscale=" + grayscale +
            ", crossfade=" + crossfade +
            ", crossfadeMillis=" + crossfadeMillis +
            ", allowHardware=true, overrideWidth=" + overrideWidth +
            ", overrideHeight=" + overrideHeight +
            ", originalSize=" + originalSize +
            ", onSuccess=" + onSuccess +
            ", onError=" + onError + ")"
}
