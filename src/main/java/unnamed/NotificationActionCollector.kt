/*
 * Turns one emitted value into a dialog, a toast or a medal claim on the given activity, picking
 * the branch by kind. Kind 0 casts the value to StudentRelation, and any other kind casts it to
 * MedalData, so a value of another type throws ClassCastException. Each branch closes the
 * activity's loading indicator. The one exception in timing is a medal claim, where loading closes
 * only after claimMedal returns.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.medal.MedalData
import com.renvenia.tac.model.bean.message.NotificationItem
import com.renvenia.tac.model.bean.user.StudentRelation
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Handles the state loaded for a notification: kind 0 gets a student relation, any other kind gets medal data. */
class NotificationActionCollector(
    private val kind: Int,
    private val activity: NotificationsActivity,
    private val item: NotificationItem,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind is fixed at construction, so every value this collector receives takes the same
        // branch.
        when (kind) {
            0 -> {
                val relation = value as StudentRelation
                // Loading closes before the status is read, so it closes for every relation
                // status, even when the dialog then opens.
                activity.dismissLoading()
                // Only status 0 opens a dialog. Statuses 1, 2 and 3 each show their own toast, and
                // any other status, such as 4 or -1, falls to the expired message.
                when (relation.status) {
                    0 -> {
                        val relationId = relation.relation_id
                        AlertDialogBuilder(activity).apply {
                            title = activity.getString(R.string.common_tips)
                            message = item.body
                            positiveButtonText = activity.getString(R.string.accept_student)
                            // Both buttons get the same relationId and differ only in the last
                            // argument: 0 for the positive button and 1 for the negative.
                            positiveClickListener = RelationReplyListener(activity, relationId, 0)
                            negativeButtonText = activity.getString(R.string.notification_decline)
                            negativeClickListener = RelationReplyListener(activity, relationId, 1)
                            create().show()
                        }
                    }
                    1 -> {
                        ToastUtils.show(0, activity.getString(R.string.invitation_accepted))
                    }
                    2 -> {
                        ToastUtils.show(0, activity.getString(R.string.invitation_rejected))
                    }
                    3 -> {
                        ToastUtils.show(0, activity.getString(R.string.binding_removed))
                    }
                    else -> {
                        ToastUtils.show(0, activity.getString(R.string.invitation_expired))
                    }
                }
            }

            else -> {
                val medals = (value as MedalData).list
                // Only the first medal whose id matches the notification's medal_id is used. An
                // empty list gives null.
                val medal = medals.firstOrNull { it.medal_id == item.medal_id }
                // With no match, nothing is shown; the early return only closes the loading
                // indicator.
                if (medal == null) {
                    activity.dismissLoading()
                    return
                }
                when (medal.status) {
                    1 -> {
                        val medalId = item.medal_id
                        // Loading stays open until the claim has answered; the claim runs in the
                        // activity's lifecycle scope and is cancelled when that lifecycle is destroyed.
                        activity.lifecycle.coroutineScope.launch {
                            ViewModelProvider(activity)[MedalViewModel::class.java].claimMedal(medalId)
                            activity.dismissLoading()
                        }
                    }
                    2 -> {
                        activity.dismissLoading()
                        ToastUtils.show(0, activity.getString(R.string.medal_already_received))
                    }
                    else -> activity.dismissLoading()
                }
            }
        }
    }
}
