package unnamed

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Watches every response of the shared client for the envelope code 401 (token missing or
 * expired). The code is read from the JSON body, not the HTTP status, and the body is only
 * peeked, so the caller still reads it whole. On 401 the token-expired listener runs (it logs the
 * user out); the response is passed on unchanged either way.
 */
class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val type = response.body.contentType()
        if (type != null && type.subtype.contains("json")) {
            try {
                val text = response.peekBody(MAX_PEEK).string()
                if (text.trimStart().startsWith("{") && JSONObject(text).optInt("code") == 401) {
                    Log.w(TAG, "token expire!")
                    tokenExpiredListener?.invoke()
                }
            } catch (e: Exception) {
                Log.w(TAG, "body not read: $e")
            }
        }
        return response
    }

    companion object {
        private const val TAG = "ApiInterceptor"
        private const val MAX_PEEK = 4L * 1024 * 1024

        /**
         * Runs when a response carries code 401; the startup code points it at the session
         * manager's logout.
         */
        @JvmStatic
        var tokenExpiredListener: (() -> Unit)? = null
    }
}
