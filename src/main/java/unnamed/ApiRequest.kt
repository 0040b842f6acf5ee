package unnamed

import android.content.res.Resources
import com.renvenia.tac.model.datastore.UserAccountDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.TimeZone

/**
 * One blocking call to the app API. GET sends the params as a query string, DELETE and POST as
 * a form body (POST sends JSON instead when the headers ask for Content-Type application/json).
 * withToken (the isEnc flag of the repositories) attaches the stored account's bearer token.
 */
class ApiRequest(
    private val url: String,
    private val params: Map<String, Any?>,
    private val method: HttpMethod,
    private val headers: Map<String, Any?>,
    private val withToken: Boolean,
) {

    /**
     * Returns the response body whatever the HTTP status; the callers read the envelope's code.
     * Network failures throw IOException.
     */
    fun execute(): String {
        val record = RequestConfig()
        record.url = UrlUtils.join(API_HOST, url)
        for ((k, v) in params) {
            if (v != null) record.params!![k] = v
        }
        record.headers!!.putAll(buildHeaders(withToken))
        for ((k, v) in headers) {
            if (v != null) record.headers!![k] = v
        }
        val builder = Request.Builder()
        when (method) {
            HttpMethod.GET -> {
                val urlBuilder = record.url!!.toHttpUrl().newBuilder()
                for ((k, v) in record.params!!) urlBuilder.addQueryParameter(k, v.toString())
                builder.url(urlBuilder.build()).get()
            }
            HttpMethod.POST -> builder.url(record.url!!).post(body(record))
            HttpMethod.DELETE -> builder.url(record.url!!).delete(formBody(record.params!!))
        }
        val call = ApiCall(record)
        call.request = builder
        call.applyHeaders(builder)
        try {
            val text = ApiCall.client.newCall(builder.build()).execute().use { it.body.string() }
            OkHttpManager.logResponse(record, text, null, 4)
            return text
        } catch (e: Exception) {
            OkHttpManager.logResponse(record, null, e.toString(), 2)
            throw e
        }
    }

    private fun body(record: RequestConfig): RequestBody {
        val type = record.headers!!.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
        if (type != null && type.toString().contains("json")) {
            return JSONObject(record.params!! as Map<*, *>).toString().toRequestBody(ApiCall.MEDIA_TYPE)
        }
        return formBody(record.params!!)
    }

    private fun formBody(params: Map<String, Any>): RequestBody {
        val form = FormBody.Builder()
        for ((k, v) in params) form.add(k, v.toString())
        return form.build()
    }

    companion object {
        /** The API host written in the code; UrlUtils.join swaps in tac.base_url when set. */
        const val API_HOST = "https://app.learning.example"

        /**
         * The headers every API call carries: Authorization (when withToken and a stored account
         * has a token), Accept, Accept-Language (language of the first system locale) and
         * timezone (the default zone id).
         */
        @JvmStatic
        fun buildHeaders(withToken: Boolean): LinkedHashMap<String, Any> {
            val headers = LinkedHashMap<String, Any>()
            if (withToken) {
                val token = accessToken()
                if (!token.isNullOrEmpty()) headers["Authorization"] = "Bearer $token"
            }
            headers["Accept"] = "application/json"
            headers["Accept-Language"] = Resources.getSystem().configuration.locales[0].language
            headers["timezone"] = TimeZone.getDefault().id
            return headers
        }

        /**
         * The stored account's token, or null when none is stored or the store is not set up
         * yet (UserAccountDataStore.init not run).
         */
        @JvmStatic
        fun accessToken(): String? {
            return try {
                // Between login and registration only the cached account has a token (as BaseExecutor).
                runBlocking { UserAccountDataStore.getAccount() }?.access_token ?: UserAccountStore.cachedAccount?.access_token
            } catch (e: Exception) {
                null
            }
        }
    }
}
