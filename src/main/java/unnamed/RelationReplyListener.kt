package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A button of the link-request dialog of a notification: reply 0 accepts the request relationId,
 * 1 refuses it (/api/v1/parent-student/handle). A failure shows the server's message.
 */
class RelationReplyListener(
    private val activity: NotificationsActivity,
    private val relationId: Int,
    private val reply: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.lifecycleScope.launch {
            try {
                activity.notificationViewModel.handleRelation(relationId, reply == 0)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ToastUtils.show(0, e.message)
            }
        }
    }
}
