/*
 * Copies the body in 2048-byte chunks until read returns -1. A null body throws IOException before
 * any folder or file is made, and an existing file of that name is truncated by FileOutputStream.
 * Both streams are closed by use, also when a write fails.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves the body of a download response (NetworkRequests.downloadToFile) as dirPath/fileName,
 * making the folder first when it is missing.
 */
object ResponseFileWriter {

    @JvmStatic
    @Throws(IOException::class)
    fun write(response: ResponseWrapper, dirPath: String?, fileName: String?) {
        val source = response.body?.source ?: throw IOException("response has no body")
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        source.inputStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(2048)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
    }
}
