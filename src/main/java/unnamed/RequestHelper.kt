package unnamed

import com.renvenia.tac.model.repository.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The API client the repositories get from client(): each call runs one ApiRequest on the IO
 * dispatcher and returns the body text.
 */
class RequestHelper(private val httpClient: BaseRepository? = null) : ApiClient() {

    override suspend fun postWithContext(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: Map<String, Any?>,
        isEnc: Boolean,
        method: HttpMethod,
    ): String {
        val request = ApiRequest(
            url,
            params,
            method,
            requestHeaders,
            isEnc,
        )

        // execute blocks, so it runs on the IO dispatcher to keep the calling thread free.
        return withContext(Dispatchers.IO) {
            request.execute()
        }
    }

    /**
     * Returns only the codeField value as a string. A missing field yields an empty string, but a
     * body that is not JSON still throws from the JSONObject constructor.
     */
    override suspend fun postForJsonField(
        url: String,
        params: Map<String, Any?>,
        requestHeaders: HeaderMap,
        isEnc: Boolean,
        codeField: String,
    ): String {
        val responseBody = postWithContext(
            url,
            params,
            requestHeaders,
            isEnc,
            HttpMethod.POST
        )

        // 解析 JSON
        val jsonObject = JSONObject(responseBody)
        // 使用 optString 避免 JSONException
        return jsonObject.optString(codeField)
    }


}
