package unnamed

import okhttp3.FormBody
import okhttp3.Request

/**
 * One API call run by CoroutineLauncher's OkHttp job: a subclass names the path, the verb and
 * the params. GET and DELETE are built by the launcher; POST is built here. Each resumes the
 * waiting coroutine with the response body.
 */
abstract class OkHttpHelper {
    abstract val path: String

    abstract val method: HttpMethod

    /** Whether the stored account's bearer token is sent. */
    open val withToken: Boolean = true

    abstract fun buildParams(): Map<String, Any>

    /**
     * Authorization (when withToken and a token is stored), Accept, Accept-Language and timezone,
     * the same set every API call sends.
     */
    open fun buildHeaders(withToken: Boolean): Map<String, Any> {
        return ApiRequest.buildHeaders(withToken)
    }

    /**
     * POSTs the params as a form body (x-www-form-urlencoded) to the joined URL and resumes the
     * resumer with the body text, or with the IOException on a network failure.
     */
    open fun post(resumer: ContinuationResumer, withToken: Boolean) {
        val config = RequestConfig(29)
        val params = config.params!!
        config.url = UrlUtils.join(ApiRequest.API_HOST, path)
        params.putAll(buildParams())
        config.headers!!.putAll(buildHeaders(withToken))
        val request = HttpRequest(config)
        val builder = FormBody.Builder()
        for ((k, v) in params) {
            builder.add(k, v.toString())
        }
        request.request = Request.Builder().post(builder.build()).url(config.url as String)
        request.applyHeaders(request.request)
        request.enqueue(HttpResponseCallback(this, resumer, 2))
    }
}
