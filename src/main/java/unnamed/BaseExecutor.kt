/*
 * Builds and sends a JSON POST through ApiCall, and holds a companion of shared helpers. Those
 * helpers are a capped free list of PooledBuffer objects, response checks that can end the session
 * on code 401, little-endian byte I/O with zlib compress and decompress, and small Android UI
 * utilities. In post2, subclasses supply getParams and optionally getExtraHeaders. These values
 * flow into a RequestConfig, the params become the JSON body, and the caller's callback is wrapped
 * in JsonPostCallback. The pool head and its byte count are read and written only inside blocks
 * synchronized on the BaseExecutor class.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.TrafficStats

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

import com.meizu.cloud.pushsdk.util.MinSdkChecker

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.TimeZone
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

abstract class BaseExecutor {

    /**
     * Called once per post2; every entry is copied into the request params and serialized as the
     * JSON body.
     */
    abstract fun getParams(): HashMap<String, String>

    /**
     * A non-null map returned here is written into by buildHeaders, so a shared map returned from
     * this method keeps those header entries afterwards.
     */
    open fun getExtraHeaders(): MutableMap<String, String>? {
        return null
    }

    open fun getBaseUrl(): String {
        return "https://api.example"
    }

    /**
     * post2 joins the base URL and this path as-is, with no separator added, so the path needs its
     * own leading slash.
     */
    open fun getReviewImagePath(): String {
        return "/api/v1/common/review_img"
    }

    /**
     * The token is the current account's when non-empty, otherwise the cached account's, and an
     * empty result adds no Authorization header. For example, a current token "" and a cached
     * "abc" give "Bearer abc".
     */
    open fun buildHeaders(withAuth: Boolean): Map<String, String> {
        val headers = getExtraHeaders() ?: HashMap()
        if (withAuth) {
            val token =
                UserAccountStore.currentAccount?.access_token?.ifEmpty { null }
                    ?: UserAccountStore.cachedAccount?.access_token
            token?.ifEmpty { null }?.let {
                headers["Authorization"] = "Bearer $it"
            }
        }
        // These headers are written after the extra headers, so they replace same-named entries
        // from getExtraHeaders.
        headers["Accept"] = "application/json"
        // Resources.getSystem() reflects the device locale list, not a per-app override. Only the
        // language code, such as "en", is sent, and timezone carries an ID such as "Europe/Paris".
        val locale = android.content.res.Resources.getSystem().configuration.locales[0]
        headers["Accept-Language"] = locale.language
        headers["timezone"] = TimeZone.getDefault().id
        return headers
    }

    /**
     * 以 JSON 格式提交参数。
     *
     * @param callback 响应回调
     * @param withAuth 是否携带登录 Token
     */
    open fun post2(callback: ResponseCallback, withAuth: Boolean) {
        val url = getBaseUrl() + getReviewImagePath()
        val record = RequestConfig().apply {
            this.url = url
        }
        // A new RequestConfig must have non-null params and headers, or the !! throws. The body is
        // serialized from record.params, so this copy is what gets sent.
        val params = getParams()
            .also { post -> record.params!!.putAll(post) }

        // Headers reach ApiCall only through record.headers; the Request.Builder below is given
        // just the body and the URL before ApiCall configures it.
        val headers = buildHeaders(withAuth)
        record.headers!!.putAll(headers)

        val source = ApiCall(record)
        // This serializes record.params, not the local params, so any entries already present in
        // record.params also go into the body.
        val json = JsonListParser.gson.toJson(record.params)
        val body = json.toRequestBody(ApiCall.MEDIA_TYPE)
        val requestBuilder = Request.Builder()
            .post(body)
            .url(record.url!!)
        // The builder is stored on ApiCall before configure and execute run, so both calls work on
        // the same builder.
        source.requestBuilder = requestBuilder
        source.configure(requestBuilder)
        source.execute(JsonPostCallback(this, callback))
    }

    companion object {
        /**
         * Each pooled buffer counts as 2048 bytes, so MAX_POOL_SIZE caps the pool at 65536 / 2048
         * = 32 idle buffers.
         */
        const val POOL_SIZE: Int = 2048
        const val MAX_POOL_SIZE: Int = 65536

        /**
         * Head of a singly linked free list chained through PooledBuffer.next; poolSize is the
         * byte total of the buffers on it.
         */
        var pool: PooledBuffer? = null
        var poolSize: Long = 0

        @JvmStatic
        var tokenListener: AppSessionManager? = null
        val lock = Any()
        val bufferPool = ApiClient(6)

        @JvmStatic
        fun obtainBuffer(): PooledBuffer = synchronized(BaseExecutor::class.java) {
            pool?.let {
                pool = it.next
                it.next = null
                poolSize -= POOL_SIZE
                it
            } ?: PooledBuffer()
        }

        @JvmStatic
        fun recycleBuffer(simpleCollection: PooledBuffer) {
            // Throws IllegalArgumentException if the buffer is still linked in either direction,
            // so a buffer cannot be pooled while it belongs to another chain.
            require(simpleCollection.next == null && simpleCollection.prev == null)
            // Buffers marked noPool are dropped without taking the lock.
            if (simpleCollection.noPool) return
            synchronized(BaseExecutor::class.java) {
                // With 32 buffers pooled, poolSize is 65536, and adding 2048 exceeds the cap, so a
                // 33rd buffer is dropped. Resetting pos and limit makes a later obtainBuffer
                // return an empty buffer.
                if (poolSize + POOL_SIZE <= MAX_POOL_SIZE) {
                    poolSize += POOL_SIZE
                    simpleCollection.next = pool
                    simpleCollection.pos = 0
                    simpleCollection.limit = 0
                    pool = simpleCollection
                }
            }
        }

        @JvmStatic
        fun closeSourceQuietly(
            supergroup: ResponseWrapper?,
            operationMessage: RequestInfo,
        ) {
            // When responseType is 4, the body source is left open and the thread stats tag is not
            // cleared.
            if (operationMessage.responseType == 4) return
            supergroup?.body?.let { body ->
                try {
                    // Close failures are swallowed, and they are logged only when
                    // NetworkingLog.enabled is set.
                    body.source.close()
                } catch (e: Exception) {
                    if (NetworkingLog.enabled) {
                        com.meizu.cloud.pushinternal.DebugLogger.d(
                            "AndroidNetworking",
                            "Unable to close source data"
                        )
                    }
                } finally {
                    // Runs whether or not close succeeded, but only when a body was present.
                    if (MinSdkChecker.isSupportNotificationChannel()) {
                        TrafficStats.clearThreadStatsTag()
                    }
                }
            }
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent) {
            try {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK. The flag is added to the caller's own Intent object.
                if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == 0) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                LogUtil.warn("PushDispatcher", "无法从后台直接启动 Activity: ${e.message}")
            }
        }

        @JvmStatic
        fun dpToPx(dp: Float): Int {
            // Uses the system display metrics and truncates toward zero. At density 2.0, 10.6 dp
            // is 21.2 px, so the result is 21.
            return android.util.TypedValue.applyDimension(
                android.util.TypedValue.COMPLEX_UNIT_DIP,
                dp,
                android.content.res.Resources.getSystem().displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun isSuccessResponse(body: String): Boolean {
            // Only a JSON object whose code is 200 counts as success. A valid JSON array passes
            // isJsonString but makes JSONObject throw, and that exception is logged and yields
            // false.
            return try {
                if (!isJsonString(body)) {
                    return false
                }
                val json = JSONObject(body)
                if (json.has("code")) {
                    val code = json.optInt("code")
                    when {
                        code == 200 -> true
                        // An expired token also ends the session through tokenListener, and the
                        // response is still reported as a failure.
                        code == 401 -> {
                            LogUtil.warn("BaseExecutor", "token expire!")
                            tokenListener?.logout()
                            false
                        }

                        else -> false
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                LogUtil.error("BaseExecutor", e)
                false
            }
        }

        @JvmStatic
        fun isJsonString(json: String): Boolean {
            // Blank input is rejected before any parsing. Otherwise the first non-whitespace
            // character chooses object or array parsing, and any parse error gives false.
            if (json.isBlank()) return false
            return try {
                when {
                    json.trim().startsWith("{") -> {
                        JSONObject(json)
                        true
                    }

                    json.trim().startsWith("[") -> {
                        JSONArray(json)
                        true
                    }

                    else -> false
                }
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            // Resolved against the application context, so any Context passed in maps to the same
            // path, filesDir/datastore/<fileName>.
            return File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        @JvmStatic
        fun enqueue(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner? = null,
            function: (OnBackPressedCallback) -> Unit,
        ) {
            // The callback starts enabled and passes itself to function, which lets the handler
            // disable or remove it. With an owner, it is tied to that lifecycle; without one, it
            // stays registered until removed.
            with(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() = function(this)
                }
            ) {
                if (owner != null) {
                    dispatcher.addCallback(owner, this)
                } else {
                    dispatcher.addCallback(this)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            // A Deflater built this way writes zlib format with a header, which matches the
            // default Inflater used in inflateBytes.
            val deflater = Deflater(Deflater.BEST_SPEED)
            val outputStream = ByteArrayOutputStream()
            try {
                // Closing the stream through use finishes the compressed data before toByteArray.
                // A Deflater passed in from outside is not ended by close, so end() is still
                // needed to free its native memory.
                DeflaterOutputStream(outputStream, deflater).use { it.write(data) }
            } finally {
                deflater.end()
            }
            return outputStream.toByteArray()
        }

        @JvmStatic
        fun toGrayscale(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            // Draws onto a new ARGB_8888 bitmap of the same size; the source bitmap is left
            // unchanged.
            val grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(grayscaleBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)

            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            paint.colorFilter = colorFilter

            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            return grayscaleBitmap
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateBytes(stream: FileInputStream, size: Int, bufferSize: Int): ByteArray {
            val inflater = Inflater()
            try {
                val output = ByteArray(bufferSize)
                val input = ByteArray(POOL_SIZE)
                var totalBytesRead = 0
                var bufferOffset = 0
                // Reads at most 2048 bytes per pass, never past size. The loop stops early once
                // the inflater finishes or asks for a preset dictionary.
                while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < size) {
                    val read = stream.read(input, 0, minOf(input.size, size - totalBytesRead))
                    when {
                        read < 0 -> error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $size bytes")
                    }
                    inflater.setInput(input, 0, read)
                    try {
                        // Each pass appends to output at bufferOffset. Once output is full,
                        // inflate returns 0, but the bytes read in that pass are still counted.
                        bufferOffset += inflater.inflate(output, bufferOffset, output.size - bufferOffset)
                        totalBytesRead += read
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }
                // Together with the next check, this requires that exactly size compressed bytes
                // were consumed and that the stream ended. For example, 3000 compressed bytes take
                // two passes, of 2048 and 952 bytes.
                if (totalBytesRead != size) {
                    error("Didn't read enough bytes during decompression. expected=$size actual=$totalBytesRead")
                }
                if (!inflater.finished()) {
                    error("Inflater did not finish")
                }
                // The whole bufferSize array is returned, not trimmed to the inflated length, so
                // bytes past that length stay zero.
                return output
            } finally {
                // Frees the inflater's native memory on success and on every thrown error.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readBytes(stream: InputStream, size: Int): ByteArray? {
            // Fills exactly size bytes, looping because read may return fewer than requested. An
            // early end of stream throws IllegalStateException, so null is never returned, and
            // size 0 gives an empty array.
            val buffer = ByteArray(size)
            var offset = 0
            while (offset < size) {
                val readSize = stream.read(buffer, offset, size - offset)
                when {
                    readSize < 0 -> error("Not enough bytes to read: $size")
                }
                offset += readSize
            }
            return buffer
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLongLE(stream: InputStream, size: Int): Long {
            var result = 0L
            readBytes(stream, size)?.let { buffer ->
                var i = 0
                while (i < size) {
                    // Byte i is shifted left by 8*i bits, so the bytes 0x34 and 0x12 with size 2
                    // give 0x1234 = 4660. Masking with 0xff stops negative bytes from
                    // sign-extending.
                    result += buffer[i].toInt().and(0xff).toLong() shl 8 * i
                    i++
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLongLE(stream: OutputStream, value: Long, size: Int) {
            val buffer = ByteArray(size)
            for (i in 0 until size) {
                // Writes the low size bytes, least significant first. For example, 0x1234 with
                // size 2 writes 0x34 then 0x12, and any higher bytes are dropped.
                buffer[i] = value.shr(8 * i).and(0xFF).toByte()
            }
            stream.write(buffer)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLE(stream: ByteArrayOutputStream, value: Int) {
            // Only the low 16 bits of value are written.
            return writeLongLE(stream, value.toLong(), 2)
        }

        /**
         * The array must be sorted in ascending order; when it holds duplicates, any one matching
         * index may be returned.
         */
        @JvmStatic
        fun binarySearchIndex(
            array: LongArray,
            value: Long,
        ): Int {
            var low = 0
            var high = array.size - 1
            while (low <= high) {
                // Using ushr keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                when {
                    value > midValue -> low = mid + 1
                    value < midValue -> high = mid - 1
                    else -> return mid
                }
            }
            // A missing value returns -(insertion point + 1), which is always negative. For [10,
            // 20, 30] and 25, low ends at 2, so the result is -3.
            return -(low + 1)
        }
    }
}
