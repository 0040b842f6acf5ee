package unnamed

import android.net.Uri

/**
 * One item of the image viewer: its id (also the page key), a remote url or a local uri, and its
 * kind. Two items are the same content when all four agree.
 */
data class ImageViewerPhoto(
    @JvmField val photoId: Long,
    @JvmField val url: String?,
    @JvmField val uri: Uri?,
    @JvmField val type: Int,
)
