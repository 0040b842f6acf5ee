package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follow button of an AddFriendActivity search row (ClickActionListener kind 17): follow 1
 * follows the user, 0 unfollows; the row shows the new relationship status.
 */
class AddFriendFollowTask(
    val activity: AddFriendActivity,
    val user: FansBean,
    val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val follow: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        followRow(activity, user.user_id, follow == 1, position) { user.relationship_status = it }
    }
}
