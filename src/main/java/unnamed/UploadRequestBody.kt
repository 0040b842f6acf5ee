/*
 * Lets upload progress be watched: writeTo records the total, then routes the wrapped body's bytes
 * through a counting sink into the real one.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * An upload body: writes content unchanged and counts the bytes written into observer.
 */
class UploadRequestBody(
    private val content: RequestBody,
    private val observer: UploadObserver,
) : RequestBody() {

    override fun contentType(): MediaType? = content.contentType()

    override fun contentLength(): Long = content.contentLength()

    override fun writeTo(sink: BufferedSink) {
        observer.totalBytes = contentLength()
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                // Counted after the write returns, so the count never leads the sink.
                super.write(source, byteCount)
                observer.bytesWritten += byteCount
            }
        }
        val buffered = counting.buffer()
        content.writeTo(buffered)
        // Sends the bytes the buffer still holds; without it the tail would go uncounted and
        // unsent.
        buffered.flush()
    }
}
