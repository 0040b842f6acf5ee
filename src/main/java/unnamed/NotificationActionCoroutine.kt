package unnamed

import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// 处理通知的接受/拒绝操作
class NotificationActionCoroutine(
    private val activity: NotificationsActivity,
    private val notificationId: Int,
    private val isAccepted: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userViewModel = activity.notificationViewModel
        // The request carries "accept" or "reject", depending on isAccepted.
        val action = if (isAccepted) "accept" else "reject"

        // onStart runs before the request is made. catch receives request failures.
        val replyFlow = flow<Any?> { emit(userViewModel.handleRelation(notificationId, action == "accept")) }
            .onStart { activity.showLoading() }
            .catch { activity.dismissLoading(); ToastUtils.show(0, it.message) }

        // After the reply the list is loaded again, so the notification shows its new state.
        replyFlow.collect { activity.dismissLoading(); activity.loadData(false) }
    }

}
