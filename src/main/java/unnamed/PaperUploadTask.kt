package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaperUploadTask(
    private val activity: DoExamImplComboActivity,
    /** The answers as JSON: question id to answer, plus use_time in seconds. */
    private val answerJson: String,
    /** Per-question correctness as JSON, e.g. {"12":1,"13":0}. */
    private val isCorrectJson: String,
    private val correctCount: Int,
    /** Time spent in seconds. */
    private val useTime: Long,
    @Suppress("unused") private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = upload()

    /**
     * The upload dialog is dismissed on both success and failure. submit runs only after the
     * request returns and the IO step returns.
     */
    suspend fun upload() {
        activity.showLoading()
        try {
            activity.viewModel.submitAnswers(activity.paperId, answerJson, correctCount, isCorrectJson)
            // Runs on Dispatchers.IO, and upload suspends until it returns.
            withContext(Dispatchers.IO) {
                LocalPaperDetailUpdater(
                    activity = activity,
                    useTime = useTime,
                    mode = 1
                ).update()
            }
            activity.dismissLoading()
            activity.submit()
        } catch (e: Exception) {
            activity.dismissLoading()
            Logger3.error(activity.logTag, "upload paper failed: ${e.message}")
            ToastHelper.showToast(0, e.message)
        }
    }

}
