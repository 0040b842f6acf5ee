/*
 * Runs view-model loads inside one-shot flows and sends the result, or the failure, to
 * caller-supplied callbacks. Each flow emits a single value. Its catch reports failures of the
 * load itself, not exceptions thrown by the collecting callback. refreshMonthlyData drops stale
 * requests, runs the update, then reports success or failure through one callback.
 */
package unnamed

import com.renvenia.tac.model.bean.study.MonthlyRecentStat
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.student.ui.activity.TacResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun loadCourseFlow(
    self: StudyCenterFragment,
    timeType: Int,
    showError: () -> Unit,
    onResult: (Any?) -> Unit
) {
    // With no signed-in user or user id, the function returns without calling either callback.
    val userBean = UserSession.currentAccount?.user ?: return
    val userId: String = userBean.user_id ?: return
    val viewModel = self.viewModel
    (flow {
        emit(viewModel.getStudyData(userId, timeType))
    })
        .catch { showError() }
        .collect { flowResult ->
            onResult(flowResult)
        }
}

suspend fun loadMonthlyDataFlow(
    self: MonthlyDataActivity,
    month: Int,
    requestId: String,
    handleResult: (List<MonthlyRecentStat>?) -> Unit
) {
    val viewModel = self.viewModel

    (flow {
        // requestId names whose records (the user id); month is the offset from this month.
        val datas: List<MonthlyRecentStat>? =
            (viewModel.getMonthly(
                requestId,
                month
            ) as? TacResponse.Success)?.data
        emit(datas)
    })
        .catch {
            handleResult(null)
        }.collect { flowResult ->
            handleResult(flowResult)
        }
}

suspend fun refreshMonthlyData(
    requestNumber: Int,
    receiver: MonthlyDataActivity,
    updateSelectedItem: suspend () -> Unit,
    afterContentDisplay: (Boolean) -> Unit
) {
    // A stale request is dropped unless requestNumber still equals receiver.requestId.
    if (requestNumber != receiver.requestId) {
        return
    }

    // This catch also takes a coroutine's CancellationException, which is an Exception, so a
    // cancelled update is logged and reported as false.
    try {
        updateSelectedItem()
    } catch (e: Exception) {
        LogUtil.w(
            "MonthlyDataActivity",
            "Failed to load monthly data: ${e.message}"
        )
        afterContentDisplay(false)
        return
    }

    // If the success callback itself throws, the same callback then runs again with false, so it
    // can be invoked twice for one request.
    try {
        afterContentDisplay(true)
    } catch (e: Exception) {
        LogUtil.w(
            "MonthlyDataActivity",
            "Failed to load monthly data: ${e.message}"
        )
        afterContentDisplay(false)
    }
}
