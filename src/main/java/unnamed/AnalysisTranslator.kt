package unnamed

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Translates the analysis text of the exam page (the translate button of ExamAnalysisView,
 * ViewClickDispatcher kind 9) through the backend's /api/v1/common/translate. Its state is the
 * shared translation state of DebugLogger2: requestVersion goes up on every reset so a late answer
 * is dropped, pendingCount is non-zero while a translation is loading.
 */
object AnalysisTranslator {

    var requestVersion: Int
        get() = DebugLogger2.count
        set(value) { DebugLogger2.count = value }

    var pendingCount: Int
        get() = DebugLogger2.flag
        set(value) { DebugLogger2.flag = value }

    /**
     * Asks for text in lang: onStart runs first, onEnd when the answer is back (not when a reset
     * came in between). The translation is cached in DebugLogger2.translationCache under lang and
     * the shown question's key, then onResult (when it is a one-argument function) gets lang.
     */
    @JvmStatic
    fun translate(text: String, lang: String, onStart: () -> Any?, onEnd: () -> Any?, onResult: Any?) {
        val version = requestVersion
        pendingCount = 1
        onStart()
        val key = DebugLogger2.key
        MainScope().launch {
            val result = try {
                val body = ApiException.check(
                    RequestHelper().postWithContext(
                        "/api/v1/common/translate",
                        mapOf("device" to "android", "str" to text, "from" to "en", "to" to lang, "task_id" to key),
                        emptyMap(),
                        true,
                        HttpMethod.POST
                    )
                )
                JSONObject(body).optJSONObject("data")?.optString("result")
            } catch (e: Exception) {
                Logger3.w(DebugLogger2.TAG, "translate failed: " + e.message)
                null
            }
            // A reset since the request makes this answer stale.
            if (version != requestVersion) return@launch
            pendingCount = 0
            onEnd()
            if (!result.isNullOrEmpty()) {
                DebugLogger2.translationCache.getOrPut(lang) { HashMap() }
                    .getOrPut(key) { HashMap() }[AppCommonUtils.toCacheKey(text)] = result
                @Suppress("UNCHECKED_CAST")
                (onResult as? (Any?) -> Any?)?.invoke(lang)
            }
        }
    }
}
