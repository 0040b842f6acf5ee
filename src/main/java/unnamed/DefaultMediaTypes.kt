package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

/**
 * Content type of a request body part that names none.
 */
object DefaultMediaTypes {
    @JvmField
    val DEFAULT_TYPE: MediaType? = "application/octet-stream".toMediaTypeOrNull()
}
