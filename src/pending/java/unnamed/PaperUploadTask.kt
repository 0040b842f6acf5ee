package unnamed

import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class PaperUploadTask(
    private val activity: DoExamImplComboActivity,
    private val examTitle: String,
    private val examSubject: String,
    private val page: Int,
    private val startTime: Long
) {
    /**
     * The upload dialog is dismissed on both success and failure. submit runs only after the
     * request flow is collected and the IO step returns.
     */
    suspend fun upload() {
        activity.showUploadDialog()
        try {
            flow(
                SubmitRequestFlow(
                    examCenterViewModel = activity.examCenterViewModel,
                    examId = activity.examId,
                    examTitle = examTitle,
                    subject = examSubject,
                    page = page,
                    completion = null
                )
            ).collect(PayCollector)
            // Runs on Dispatchers.IO, and upload suspends until it returns.
            withContext(
                Dispatchers.IO,
                LocalPaperDetailUpdater(
                    activity = activity,
                    startTime = startTime,
                    completion = null,
                    kind = 1
                )
            )
            activity.dismissUploadDialog()
            activity.submit()
        } catch (e: Exception) {
            activity.dismissUploadDialog()
            Logger.error(activity.tag, "upload paper failed: ${e.message}")
            ToastHelper.showToast(0, e.message)
        }
    }

}
