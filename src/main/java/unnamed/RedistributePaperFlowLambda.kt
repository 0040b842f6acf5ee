/*
 * Runs one of two suspend actions for the paper redistribution screen, chosen by the constructor
 * that built the object. The two-argument constructor sets mode 0, which sends the paper to the
 * selected students and finishes the activity on success. The three-argument constructor sets mode
 * 1, which shows the adapter's loading state unless resumed is true. Neither constructor uses
 * completion.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class RedistributePaperFlowLambda : suspend (CoroutineScope) -> Unit {
    val mode: Byte
    val activity: ExamRedistributePaperActivity
    var resumed: Boolean = false

    constructor(
        resumed: Boolean,
        activity: ExamRedistributePaperActivity,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) {
        mode = 1
        this.resumed = resumed
        this.activity = activity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val mode = this.mode
        val activity = this.activity
        when (mode.toInt()) {
            0 -> {
                val viewModel = activity.viewModel
                val paperId = activity.paperId
                // A null adapter sends an empty id list rather than skipping the request.
                val studentIds = activity.adapter?.getSelectedUserIds().orEmpty()
                // The paper goes to the selected students; a failure shows the message.
                viewModel.redistributePaper(paperId, studentIds)
                    .catch { e -> ToastHelper.show(0, e.message.orEmpty()) }
                    .collect {
                        // Sent: back to the paper list
                        ToastHelper.show(0, activity.getString(R.string.exam_assigned_successfully))
                        // finish runs inside collect, once for each value the flow emits.
                        activity.finish()
                    }
            }

            else -> {
                if (!this.resumed) {
                    // With a null adapter this branch does nothing.
                    activity.adapter?.showLoadingState()
                }
            }
        }
    }

    constructor(
        activity: ExamRedistributePaperActivity,
        @Suppress("UNUSED_PARAMETER") completion: Any?,
    ) {
        mode = 0
        this.activity = activity
    }
}
