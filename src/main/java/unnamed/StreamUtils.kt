package unnamed

import java.io.InputStream
import java.io.OutputStream

/**
 * Stream copies whose failures are logged, not thrown.
 */
object StreamUtils {

    /** Copies input to output; returns false when the copy failed. */
    @JvmStatic
    fun copyStreamSilently(input: InputStream, output: OutputStream): Boolean {
        return try {
            input.copyTo(output)
            true
        } catch (e: Exception) {
            Logger3.warn("StreamUtils", "copy failed: ${e.message}")
            false
        }
    }
}
