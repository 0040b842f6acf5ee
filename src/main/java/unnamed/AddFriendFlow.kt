/*
 * Follows or unfollows the bean's user and reports the outcome to the AddFriendActivity. invoke
 * gets PostViewModel2 scoped to the activity and calls followUser when mode is 0, unfollowUser
 * otherwise. It runs FlowStartAction before the call, FlowErrorAction on failure, and then
 * collects into AddFriendCollector with the list position.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.Continuation

class AddFriendFlow(val activity: AddFriendActivity, val bean: FansBean, val position: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?, val mode: Byte) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val g = ViewModelProvider(activity)[PostViewModel2::class.java]
        // Each emits the new relationship status of the bean's user.
        val source: Flow<Any?> = when (mode) {
            0.toByte() -> flow { emit(g.followUser(bean.user_id)) }
            else -> flow { emit(g.unfollowUser(bean.user_id)) }
        }
        val f = source.onStart(FlowStartAction(2, null, mode))
        // catch sits after onStart, so an exception thrown by the start action reaches
        // FlowErrorAction as well as one from the follow call.
        val flow: Flow<Any?> = f.catch(FlowErrorAction(3, null, mode))
        val s = AddFriendCollector(activity, position, mode.toInt())
        flow.collect(s)
    }
}
