package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadPaperCoroutine(
    private val activity: DoExamImplStandardActivity,
    /** The answers as JSON: question id to answer, plus use_time in seconds. */
    private val answerJson: String,
    private val correctCount: Int,
    /** Time spent in seconds. */
    private val useTime: Long,
    @Suppress("unused") private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Uploads the paper, updates the local copy on the IO dispatcher, then submits. */
    suspend fun run() {
        // Loading is dismissed on both the success path and the failure path.
        activity.showLoading()
        try {
            activity.viewModel
                .submitAnswers(activity.paperId, answerJson, correctCount)
            withContext(Dispatchers.IO) {
                LocalPaperDetailUpdater(activity, useTime, 2).update()
            }
            // Loading is dismissed before submit(), which runs back on the caller's context after
            // the IO block returns.
            activity.dismissLoading()
            activity.submit()
        } catch (e: Exception) {
            activity.dismissLoading()
            Logger3.error(
                activity.logTag,
                "upload paper failed: ${e.message}"
            )
            ToastHelper.show(0, e.message)
        }
    }
}
