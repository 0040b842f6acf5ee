package unnamed

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Hands an OkHttpHelper call's result to the waiting coroutine: the body text on any HTTP status
 * (the caller reads the envelope's code), the IOException on a network failure. kind names the
 * verb for the log: 0 DELETE, 1 GET, 2 POST.
 */
class HttpResponseCallback(
    private val helper: OkHttpHelper,
    private val resumer: ContinuationResumer,
    private val kind: Int,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        OkHttpManager.logResponse(record(call), null, e.toString(), 2)
        resumer.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val text = try {
            response.use { it.body.string() }
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        OkHttpManager.logResponse(record(call), text, null, 4)
        resumer.resume(text)
    }

    private fun record(call: Call): RequestConfig {
        val record = RequestConfig()
        record.url = call.request().url.toString()
        for (name in call.request().headers.names()) record.headers!![name] = call.request().header(name) ?: ""
        record.params!!.putAll(helper.buildParams())
        return record
    }
}
