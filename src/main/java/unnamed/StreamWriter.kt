package unnamed

import java.io.File
import java.io.InputStream

/** Writes a stream into a file; false when writing failed. */
interface StreamWriter {
    fun writeStreamToFile(imageStream: InputStream, imageFile: File, options: EncodeOptions): Boolean
}
