package unnamed

import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One request on the shared OkHttp client. record is what the request was built from: a
 * RequestConfig, whose headers applyHeaders copies onto the builder, or any other holder (the
 * upgrade download passes its URL holder), which adds no headers. The companion holds the shared
 * client that OkHttpManager builds.
 */
class ApiCall(@JvmField val record: Any?) {

    lateinit var request: Request.Builder

    /** The same builder as request, under the name the JSON-POST executor uses. */
    var requestBuilder: Request.Builder
        get() = request
        set(value) {
            request = value
        }

    /**
     * Copies the record's headers onto the builder, replacing any earlier value of each name.
     */
    fun applyHeaders(builder: Request.Builder) {
        val config = record as? RequestConfig ?: return
        config.headers?.forEach { (name, value) -> builder.header(name, value.toString()) }
    }

    fun configure(builder: Request.Builder) = applyHeaders(builder)

    fun configureRequest(builder: Request.Builder) = applyHeaders(builder)

    /** Sends the request asynchronously; the callback runs on OkHttp's dispatcher thread. */
    fun enqueue(callback: Callback) {
        client.newCall(request.build()).enqueue(callback)
    }

    fun execute(callback: Callback) = enqueue(callback)

    companion object {
        /** Set once by OkHttpManager.getOkHttpClient. */
        @JvmField
        var okHttpClient: OkHttpClient? = null

        @JvmField
        val okHttpManager: OkHttpManager = OkHttpManager()

        @JvmField
        val instance: OkHttpManager = okHttpManager

        @JvmField
        val MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

        /** The shared client: 30 s timeouts, ApiInterceptor, retries on connection failure. */
        @JvmStatic
        val client: OkHttpClient
            get() = okHttpManager.getOkHttpClient()
    }
}
