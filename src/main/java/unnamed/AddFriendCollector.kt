/*
 * Takes the result of a relationship change for one row of the friend list. The emitted value must
 * be a String status, and the item at position must be a FansBean. The status is written into that
 * bean, and only that row is rebound.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import kotlinx.coroutines.flow.FlowCollector

class AddFriendCollector(
    private val activity: AddFriendActivity,
    private val position: Int,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val status = value as String
                (activity.adapter.items[position] as FansBean).relationship_status = status
                activity.adapter.notifyItemChanged(position)
            }
            else -> {
                val status = value as String
                (activity.adapter.items[position] as FansBean).relationship_status = status
                activity.adapter.notifyItemChanged(position)
            }
        }
    }
}
