/*
 * Writes each emitted relationship status into the FansBean at position in the visitor list's
 * adapter, then redraws that row. Both modes do the same thing.
 */
package unnamed

import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes an emitted relationship status into the adapter item at [position] and refreshes it.
 */
class RelationshipCollector2(
    @JvmField val activity: VisitorActivity,
    @JvmField val position: Int,
    @JvmField val mode: Byte
) : FlowCollector<Any> {

    override suspend fun emit(it: Any) {
        // An emission that is not a String throws ClassCastException here.
        val relationStatus = it as String
        when (mode) {
            0.toByte() -> {
                (activity.adapter.items[position] as FansBean).relationship_status = relationStatus
                // A position outside the adapter's items makes the lookup above throw before this
                // refresh runs.
                activity.adapter.notifyItemChanged(position)
            }

            else -> {
                (activity.adapter.items[position] as FansBean).relationship_status = relationStatus
                activity.adapter.notifyItemChanged(position)
            }
        }
    }
}
