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
        val userViewModel = activity.mUserViewModel
        // The request carries "accept" or "reject", depending on isAccepted.
        val action = if (isAccepted) "accept" else "reject"

        // onStart runs before the request is made. catch receives request failures, and the
        // collector is also told isAccepted.
        val flow = flow(UserRequestFlowBlock(userViewModel, notificationId, action, null, 4))
            .onStart(NotificationHandler1(activity, null, 2))
            .catch(ErrorHandler(activity, null, 3))

        flow.collect(NotificationCollector(activity, isAccepted, 1))
    }

}
