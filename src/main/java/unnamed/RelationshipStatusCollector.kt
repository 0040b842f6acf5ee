/*
 * Takes a relationship status string for one row of the fragment's list, writes it into that row's
 * TopStudentData and redraws only that row.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import kotlinx.coroutines.flow.FlowCollector

/** 更新列表中 [position] 处学生的关系状态并刷新该项。 */
class RelationshipStatusCollector(
    private val fragment: UserListFragment,
    private val position: Int,
    private val kind: Byte
) : FlowCollector<String> {

    public override suspend fun emit(value: String) {
        val status = value
        // Kind 0 updates quietly; any other kind first hides the loading indicator.
        if (kind.toInt() == 0) {
            (fragment.adapter.items[position] as TopStudentData).relationship_status = status
            fragment.adapter.notifyItemChanged(position)
        } else {
            fragment.hideLoading()
            (fragment.adapter.items[position] as TopStudentData).relationship_status = status
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
