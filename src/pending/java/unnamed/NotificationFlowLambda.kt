package unnamed

import com.renvenia.tac.model.bean.message.NotificationItem
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.notificationFlowLambda(kind: Int, activity: NotificationsActivity, notification: NotificationItem) {
        when (kind) {
            0 -> {
                val userModel = activity.mUserViewModel
                val invitationId = notification.invitation_id
                // Kind 7 falls through to the else branch of apiFlowLambda, which accepts the
                // group invitation.
                flow<Any?> { apiFlowLambda(7, this, userModel, invitationId) }
                    .onStart { activity.showLoading(true) }
                    .catch { cause ->
                        activity.showLoading(false)
                        // catch only sees upstream failures. Loading is hidden on both the error
                        // and success paths.
                        activity.showError(cause.message ?: "Unknown error")
                    }
                    .collect {
                        // The upstream emits one value, so this runs once.
                        activity.showLoading(false)
                        // 标记通知为已读
                        activity.markNotificationAsRead(notification)
                    }
            }
            else -> {
                val medalViewModel = activity.medalViewModel
                // With no signed-in account the request uses an empty user id.
                val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
                flow<Any?> { apiFlowLambda(2, this, medalViewModel, userId) }
                    .onStart { activity.showLoading(true) }
                    .catch { cause ->
                        activity.showLoading(false)
                        activity.showError(cause.message ?: "Unknown error")
                    }
                    .collect {
                        activity.showLoading(false)
                        // 标记通知为已读
                        activity.markNotificationAsRead(notification)
                        // Approval runs only after the request succeeded and the notification was
                        // marked read.
                        activity.onApproveClick(notification)
                    }
            }
        }
    }
