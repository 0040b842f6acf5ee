package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Follow button of a VisitorActivity row (ClickActionListener default kind): follow 1 follows
 * the visitor, 0 unfollows; the row shows the new relationship status.
 */
class VisitorFollowTask(
    val activity: VisitorActivity,
    val visitor: FansBean,
    val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val follow: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        followRow(activity, visitor.user_id, follow == 1, position) { visitor.relationship_status = it }
    }
}
