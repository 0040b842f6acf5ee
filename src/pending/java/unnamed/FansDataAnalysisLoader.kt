package unnamed

import com.renvenia.tac.ui.user_center.activity.FansDataAnalysisActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class FansDataAnalysisLoader(
    private val mode: Byte,
    private val activity: FansDataAnalysisActivity,
) {
    suspend fun load() {
        val fansViewModel = activity.fansViewModel
        // Mode 0 shows a loading dialog and routes errors to handleError. Other modes load without
        // a dialog and report through updateError.
        if (mode.toInt() == 0) {
            flow(FansAnalysisFlow(fansViewModel, 1))
                .onStart {
                    activity.showLoadingDialog()
                }.catch { throwable ->
                    activity.handleError(throwable)
                }.collect { response ->
                    activity.finishLoading()
                    if (response.isSuccessful) {
                        activity.updateData(response.data)
                    } else {
                        // A failed response shows its message as a toast instead of updating the
                        // data.
                        ToastHelper.showToast(0, response.message)
                    }
                }
            return
        }

        flow(FansAnalysisFlow(fansViewModel, 0))
            .catch { throwable ->
                updateError(throwable)
            }.collect { response ->
                if (response.isSuccessful) {
                    activity.updateData(response.data)
                } else {
                    ToastHelper.showToast(0, response.message)
                }
            }
    }
}
