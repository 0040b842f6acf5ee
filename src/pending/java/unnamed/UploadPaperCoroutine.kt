package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadPaperCoroutine(
    private val activity: DoExamImplStandardActivity,
    private val examId: String,
    private val mode: Int,
    private val paperId: Long
) {
    /** Uploads the paper, updates the local copy on the IO dispatcher, then submits. */
    suspend fun run() {
        // Loading is dismissed on both the success path and the failure path.
        activity.showLoading()
        try {
            activity.examCenterViewModel
                .uploadPaper(activity.recordId, examId, mode)
                .collect(PaperUploadCollector)
            withContext(Dispatchers.IO) {
                activity.updateLocalPaper(paperId)
            }
            // Loading is dismissed before submit(), which runs back on the caller's context after
            // the IO block returns.
            activity.dismissLoading()
            activity.submit()
        } catch (e: Exception) {
            activity.dismissLoading()
            Logger3.error(
                activity.tag,
                "upload paper failed: ${e.message}"
            )
            ToastHelper.show(0, e.message)
        }
    }
}
