package unnamed

import okhttp3.FormBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A request of the networking library copy. responseType 4 hands the raw response back, so its
 * body is left open. Only the members called so far.
 */
class RequestInfo() {
    @JvmField
    var responseType: Int = 0

    /** The builder the request was made from (its url and body params); null for a bare one. */
    @JvmField
    var builder: BindingHolder? = null

    /** What the request does: 0 a plain request, 1 a download to a file, 2 an upload. */
    @JvmField
    var method: Int = 0

    /** Plain requests only: POST with the body params, else GET without a body. */
    @JvmField
    var isPost: Boolean = false

    /** Request headers by name (the builder's second slot). */
    @JvmField
    var headers: Map<*, *> = HashMap<String, String>()

    /** Body params of a POST (the builder's third slot for kind 16). */
    @JvmField
    var bodyParams: Map<*, *> = HashMap<String, String>()

    /** Downloads only: the folder and the name of the file the body is saved to. */
    @JvmField
    var directory: String? = null

    @JvmField
    var fileName: String? = null

    /**
     * Kind 16 (a POST of url with the params in third) gives a plain POST; kind 15 (url, then
     * the folder in fifth and the file name in sixth) a download by GET.
     */
    constructor(builder: BindingHolder) : this() {
        this.builder = builder
        (builder.second as? Map<*, *>)?.let { headers = it }
        if (builder.kind == 15.toByte()) {
            method = 1
            isPost = false
            directory = builder.fifth as String?
            fileName = builder.sixth as String?
        } else {
            method = 0
            isPost = true
            (builder.third as? Map<*, *>)?.let { bodyParams = it }
        }
    }

    /** The request url (the builder's first slot); empty for a bare request. */
    fun url(): String = builder?.first as String? ?: ""

    /** The body params as a form body (application/x-www-form-urlencoded). */
    fun body(): RequestBody {
        val form = FormBody.Builder()
        for ((key, value) in bodyParams) {
            form.add(key as String, value as String)
        }
        return form.build()
    }

    /** The body params as the parts of a multipart form. */
    fun uploadContent(): RequestBody {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in bodyParams) {
            multipart.addFormDataPart(key as String, null, (value as String).toRequestBody(null))
        }
        return multipart.build()
    }
}
