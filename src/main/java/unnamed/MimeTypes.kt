package unnamed

import java.util.EnumSet

/** Sets of picker media types. */
object MimeTypes {
    /** Every image type: JPEG, PNG, GIF, BMP and WEBP. */
    @JvmStatic
    fun ofImages(): EnumSet<MediaMimeType> =
        EnumSet.of(MediaMimeType.JPEG, MediaMimeType.PNG, MediaMimeType.GIF, MediaMimeType.BMP, MediaMimeType.WEBP)
}
