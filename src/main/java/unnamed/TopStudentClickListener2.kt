/*
 * Connects a RefreshListFragment to its list: a pull-to-refresh reloads the fragment's data, and
 * clicking an item opens the user center for that top student's user_id.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import android.content.Context
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.renvenia.tac.model.bean.rank.TopStudentData

class TopStudentClickListener2(@JvmField val fragment: RefreshListFragment) : OnRefreshListener,
    AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadData(true)
    }

    override fun onItemClick(position: Int) {
        val context: Context = fragment.requireContext()
        // The item at position must be a TopStudentData, or the cast throws.
        val item = fragment.adapter.items[position] as TopStudentData
        AppCommonUtils.openUserCenter(context, item.user_id)
    }
}
