/*
 * Collects a relationship status string and writes it into the TopStudentData at the given adapter
 * position, then hides loading and redraws only that row; tag picks a branch, but both branches
 * run the same steps.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.flow.FlowCollector

class RelationshipStatusCollector3(@JvmField val fragment: RefreshListFragment, @JvmField val position: Int, @JvmField val tag: Byte) : FlowCollector<String> {

    override suspend fun emit(status: String) {
        when (tag.toInt()) {
            0 -> {
                fragment.hideLoading()
                // Throws if position is out of the adapter's range or the item there is not a
                // TopStudentData.
                val item = fragment.adapter.items[position]
                (item as TopStudentData).relationship_status = status
                fragment.adapter.notifyItemChanged(position)
            }
            else -> {
                fragment.hideLoading()
                val item = fragment.adapter.items[position]
                (item as TopStudentData).relationship_status = status
                fragment.adapter.notifyItemChanged(position)
            }
        }
    }
}
