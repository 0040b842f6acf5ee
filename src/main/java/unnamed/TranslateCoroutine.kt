/*
 * Runs one of two suspend jobs, picked by mode. The secondary constructor that is used sets the
 * mode, and the private primary constructor stores both argument sets in the same generic fields.
 * Mode 0 sends all batch lines in one translate request and maps each line's cache key to the
 * translated line at the same position. It stores that map in DebugLogger2.translationCache under
 * targetLang and then sourceLang, and calls onSuccess or onError on the main dispatcher. Any other
 * mode calls updateUserProfile and emits its result to the receiver, cast as a FlowCollector.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * mode 0：批量翻译并写入缓存；mode 1：更新用户资料并发射结果。
 */
class TranslateCoroutine private constructor(val mode: Byte, val subject: Any?, val sourceLang: String, val targetLang: String,
                         val onSuccessOrValue: Any?, val onErrorOrValue: Any?, val count: Int) :
    suspend (Any?) -> Unit {
    constructor(batch: List<String>, sourceLang: String, targetLang: String, count: Int, onSuccess: () -> Unit,
                onError: (Int, Int) -> Unit): this(0, batch, sourceLang, targetLang, onSuccess, onError, count)

    /**
     * The arguments land in the shared fields in order: language goes to sourceLang, updateType to
     * targetLang, newValue to onSuccessOrValue and sourceLang to onErrorOrValue. The else branch
     * reads them back in that order.
     */
    constructor(userModel: UserViewModel, language: String, updateType: String, newValue: String,
                sourceLang: String, count: Int): this(1, userModel, language, updateType, newValue, sourceLang, count)

    override suspend fun invoke(receiver: Any?) {
        when (mode) {
            0.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val batch = subject as List<String>
                var successHolder = false

                // -1 表示还没有拿到结果
                var codeHolder = -1

                try {
                    val getRecheckWrongBook = RequestHelper()
                    // Lines are matched by position, so a batch entry that itself contains a
                    // newline shifts every later translation. For example, ["a","b"] is sent as
                    // "a\nb". sourceLang is the key of the shown question (the cache's inner key),
                    // sent as the task id; the text is translated from "en" to targetLang.
                    val fuseH = batch.joinToString("\n")
                    val previewCounts = getRecheckWrongBook.postWithContext(
                        "/api/v1/common/translate",
                        mapOf("device" to "android", "str" to fuseH, "from" to "en", "to" to targetLang, "task_id" to sourceLang),
                        emptyMap(), true, HttpMethod.POST
                    ) as String


                    Logger3.i("TranslateManager", "translate data: $previewCounts")
                    val dataObj = JSONObject(previewCounts).optJSONObject("data")
                    val translatedText = dataObj?.optString("result")

                    // A missing or empty result skips caching but still counts as success below.
                    if (!translatedText.isNullOrEmpty()) {
                        val translatedLines = translatedText.split("\n").toMutableList()
                        val expectedCount = batch.size
                        // 去掉超出原文行数的末尾空行
                        while (translatedLines.size > expectedCount) {
                            if (!translatedLines.lastOrNull().isNullOrEmpty()) {
                                break
                            }
                            translatedLines.removeAt(translatedLines.size - 1)
                        }

                        val translatedMap = HashMap<String, String>()
                        // If fewer lines come back than were sent, the later batch entries get no
                        // cache entry.
                        for (i in batch.indices) {
                            if (i < translatedLines.size) {
                                translatedMap[AppCommonUtils.toCacheKey(batch[i])] = translatedLines[i]
                            }
                        }

                        val cacheKey =
                            DebugLogger2.translationCache
                        val langCache = cacheKey.getOrPut(targetLang) { HashMap() }
                        // Replaces any earlier map stored for this sourceLang under the same
                        // targetLang.
                        langCache[sourceLang] = translatedMap
                    }

                    successHolder = true
                    codeHolder = 0

                } catch (e: Exception) {
                    LogUtils.w("translate failed: ", e.message, "TranslateManager")
                    // Exceptions without a code leave codeHolder at -1, which is passed to
                    // onError.
                    if (e is CodedException) {
                        codeHolder = e.code
                    }
                }

                @Suppress("UNCHECKED_CAST")
                val onSuccess = onSuccessOrValue as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onError = onErrorOrValue as (Int, Int) -> Unit
                withContext(Dispatchers.Main) {
                    if (successHolder) {
                        onSuccess()
                    } else {
                        onError(count, codeHolder)
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<Any?>

                val method = (subject as UserViewModel).repository.updateUserProfile(sourceLang, targetLang, onSuccessOrValue as String, onErrorOrValue as String, count)

                collector.emit(method)
            }
        }
    }
}
