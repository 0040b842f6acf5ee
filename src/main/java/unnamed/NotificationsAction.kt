/*
 * Launches NotificationActionCoroutine for index in the activity's lifecycleScope, passing true
 * for mode 0 and false for any other mode; the job is cancelled when the activity is destroyed.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.launch

class NotificationsAction(
    val activity: NotificationsActivity,
    val index: Int,
    val mode: Byte
) : () -> Unit {
    override fun invoke() {
        when (mode.toInt()) {
            0 -> activity.lifecycleScope.launch(block = NotificationActionCoroutine(activity, index, true))

            else -> activity.lifecycleScope.launch(block = NotificationActionCoroutine(activity, index, false))
        }
    }
}
