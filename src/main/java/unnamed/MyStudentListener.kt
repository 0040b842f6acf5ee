/*
 * Turns the refresh, load-more and row-tap events of the student list into activity calls:
 * pull-to-refresh maps to loadData(false), load-more to loadData(true), and a tap starts
 * UserCenterActivity with the tapped student's user_id.
 */
package unnamed

import android.content.Intent
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Pull-to-refresh, load-more and row taps of MyStudentActivity. A row opens the student's user
 * centre.
 */
class MyStudentListener(val activity: MyStudentActivity) : OnRefreshListener, OnLoadMoreListener, AdapterListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // getOrNull drops a position past the end instead of throwing; for example, position 5
        // with only 3 loaded students opens nothing.
        val item = activity.adapter.data.getOrNull(position) ?: return
        activity.startActivity(Intent(activity, UserCenterActivity::class.java).putExtra("userId", item.user_id))
    }
}
