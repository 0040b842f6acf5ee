package unnamed

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * OkHttp callback of a file download (kind 18). tag is the ApiCall the request was built by. The
 * body is written to dir/fileName (appended when append is true, else replaced), and the listener
 * hears the percentage, the finished file or the failure.
 */
class TaggedWrapper(
    @JvmField val tag: Any?,
    @JvmField val listener: DownloadListener,
    @JvmField val dir: File,
    @JvmField val fileName: String,
    @JvmField val kind: Int,
    @JvmField val append: Boolean
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener.onFailure(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (!it.isSuccessful) {
                listener.onFailure(IOException("HTTP " + it.code))
                return
            }
            val body = it.body
            val file = File(dir, fileName)
            try {
                dir.mkdirs()
                // contentLength is -1 when the server sends no length; then only 0 is reported.
                val total = body.contentLength()
                var written = 0L
                listener.onProgress(0)
                body.byteStream().use { input ->
                    FileOutputStream(file, append).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                listener.onProgress((written * 100 / total).toInt())
                            }
                        }
                        output.flush()
                    }
                }
            } catch (e: IOException) {
                // A partly written file is removed, so a later try starts clean.
                file.delete()
                listener.onFailure(e)
                return
            }
            listener.onProgress(100)
            listener.onSuccess(file)
        }
    }
}
