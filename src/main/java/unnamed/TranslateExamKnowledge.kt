package unnamed

import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Loads a translation of the exam knowledge points and stores each one per language, then re-renders
 * the list.
 */
class TranslateExamKnowledge(
    private val activity: ExamResultActivity,
    private val knowledgeItems: List<String>,
    private val targetLanguage: String,
    private val text: String,
    private val taskId: String,
) {
    suspend fun translate() {
        // The loading dialog shows while the translation runs
        activity.showLoading()
        try {
            // The request runs on the IO dispatcher. Activity updates resume on the caller's
            // context.
            val responseBody = withContext(Dispatchers.IO) {
                translateKnowledgeRequest(activity, text, targetLanguage, taskId)
            }

            Logger3.info("ExamResultActivity", "translate response: $responseBody")

            val translated = JSONObject(responseBody)
                .optJSONObject("data")
                ?.optString("result")

            if (!translated.isNullOrEmpty()) {
                // Translated lines are matched to knowledgeItems by index. A missing or blank line
                // adds no entry, so that item keeps its original text.
                val parts = ExamResultActivity.splitLinesTrimmed(knowledgeItems.size, translated)
                knowledgeItems.forEachIndexed { index, original ->
                    if (index < parts.size && parts[index].isNotBlank()) {
                        // The key joins the target language and the original text, so the same text
                        // can hold a different translation in each language.
                        activity.translations[targetLanguage + "|" + original] = parts[index]
                    }
                }
            }

            activity.language = targetLanguage
            activity.updateTranslateButton()
            activity.renderKnowledgePoints(activity.knowledgePoints)
        } catch (error: Exception) {
            Logger3.error("ExamResultActivity", "exam_knowledge_translate. Error: ${error.message}")
            // On failure the language falls back to "en" and the untranslated points are rendered
            // again.
            activity.language = "en"
            activity.updateTranslateButton()
            activity.renderKnowledgePoints(activity.knowledgePoints)
            // Code 1502 opens the purchase dialog and 10002 opens the limit dialog. Any other
            // error shows its message as a toast.
            if (error is CodedException && error.code == 1502) {
                activity.showPayNeedBuyDialog()
            } else if (error is CodedException && error.code == 10002) {
                activity.showTranslationLimitDialog()
            } else {
                ToastHelper.showToast(0, error.message)
            }
        } finally {
            // This runs on success and on failure, so translating is always switched off after one
            // attempt.
            activity.translateEnabled = false
            activity.hideLoading()
        }
    }

    /**
     * Sends text to the backend's translator (POST /api/v1/common/translate, from "en" to lang,
     * under taskId) and returns the response body. An envelope code other than 200 throws
     * CodedException with the server's code and message (1502 and 10002 are handled above).
     */
    private suspend fun translateKnowledgeRequest(
        @Suppress("UNUSED_PARAMETER") activity: ExamResultActivity,
        text: String,
        lang: String,
        taskId: String,
    ): String {
        val body = RequestHelper().postWithContext(
            "/api/v1/common/translate",
            mapOf("device" to "android", "str" to text, "from" to "en", "to" to lang, "task_id" to taskId),
            emptyMap(),
            true,
            HttpMethod.POST
        )
        val json = JSONObject(body)
        val code = json.optInt("code", 200)
        if (code != 200) {
            throw CodedException(code, json.optString("message"))
        }
        return body
    }
}
