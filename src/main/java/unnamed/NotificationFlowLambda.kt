/*
 * Runs one of two actions from the notifications screen, each wrapped in a flow that shows a
 * loading indicator on start. On failure it hides the indicator and toasts the error message; on
 * success it hides the indicator and marks the notification as read by its adapter position. Kind
 * 0 accepts a link invitation through the activity's notification view model. Any other kind loads
 * the current user's medals and then claims the notification's medal.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.renvenia.tac.model.bean.message.NotificationItem
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun CoroutineScope.notificationFlowLambda(kind: Int, activity: NotificationsActivity, notification: NotificationItem) {
        when (kind) {
            0 -> {
                val userModel = activity.notificationViewModel
                val invitationId = notification.invitation_id
                // Kind 7 reaches the UserModel branch of apiFlowLambda, so notificationViewModel
                // must be a UserModel.
                flow<Any?> { apiFlowLambda(7, this, userModel, invitationId) }
                    .onStart { activity.showLoading() }
                    .catch { cause ->
                        activity.dismissLoading()
                        // Used when the failure carries no message.
                        ToastUtils.show(0, cause.message ?: "Unknown error")
                    }
                    .collect {
                        // indexOf gives -1 when the notification is no longer among the adapter
                        // items, and that -1 is passed on unchanged.
                        activity.dismissLoading()
                        // 标记通知为已读
                        activity.onNotificationClick(activity.adapter.items.indexOf(notification))
                    }
            }
            else -> {
                // Scoped to the activity, so repeated calls reuse one MedalViewModel instance.
                val medalViewModel = ViewModelProvider(activity)[MedalViewModel::class.java]
                // With no signed-in account, the medals are requested for an empty user id.
                val userId = TacAccountManager.currentAccount?.user?.user_id ?: ""
                flow<Any?> { apiFlowLambda(2, this, medalViewModel, userId) }
                    .onStart { activity.showLoading() }
                    .catch { cause ->
                        activity.dismissLoading()
                        ToastUtils.show(0, cause.message ?: "Unknown error")
                    }
                    .collect {
                        activity.dismissLoading()
                        // 标记通知为已读
                        activity.onNotificationClick(activity.adapter.items.indexOf(notification))
                        // Runs only after the medal fetch succeeded; a failure goes to catch and
                        // never claims.
                        medalViewModel.claimMedal(notification.medal_id)
                    }
            }
        }
    }
