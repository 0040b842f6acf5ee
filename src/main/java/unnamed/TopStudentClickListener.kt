/*
 * Connects a UserListFragment to item clicks and pull-to-refresh: a click opens the user center
 * for that item's user, and a refresh reloads the data.
 */
package unnamed

import com.renvenia.tac.model.bean.rank.TopStudentData
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class TopStudentClickListener(
    val fragment: UserListFragment,
) : OnRefreshListener, AdapterListener {
    /**
     * The adapter item at position must be TopStudentData, otherwise the cast throws.
     */
    override fun onItemClick(position: Int) {
        val context = fragment.requireContext()
        AppCommonUtils.openUserCenter(
            context,
            (fragment.adapter.items[position] as TopStudentData).user_id
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadData(true)
    }
}
