/*
 * Passes pull-to-refresh, load-more and item taps on the institution list to its activity. Both
 * list events call loadData, refresh with false and load-more with true, and a tap opens the user
 * center of the tapped entry.
 */
package unnamed

import android.content.Intent
import com.renvenia.tac.model.bean.settings.MyInstitutionData
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MyInstitutionListener(
    val activity: MyInstitutionActivity
) : OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh reloads from page 1.
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Load-more calls loadData(true); refresh calls loadData(false).
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // position must index adapter.data, and the element there must be a MyInstitutionData or
        // the cast throws.
        val item = activity.adapter.data[position] as MyInstitutionData
        val intent = Intent(activity, UserCenterActivity::class.java).apply {
            // UserCenterActivity receives the entry's user_id under the "userId" key.
            putExtra("userId", item.user_id)
        }
        activity.startActivity(intent)
    }

}
