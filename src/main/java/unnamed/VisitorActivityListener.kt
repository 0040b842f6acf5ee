/*
 * Routes the visitor screen's refresh-layout and adapter events back into VisitorActivity. A pull
 * to refresh launches VisitorLoadLambda in a scope tied to the activity's lifecycle. A load-more
 * calls loadData(true), and tapping an item opens UserCenterActivity with that row's user_id as
 * the "userId" extra.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import android.content.Intent
import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.launch

class VisitorActivityListener(
    val activity: VisitorActivity
) : OnRefreshListener, OnLoadMoreListener, AdapterListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        LifecycleScopes.coroutineScope(activity.lifecycle).launch { VisitorLoadLambda(activity).invoke() }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        activity.run {
            // Assumes every adapter item is a FansBean; an item of another type throws
            // ClassCastException here.
            val userId = (adapter.items[position] as FansBean).user_id
            val intent = Intent(this, UserCenterActivity::class.java)
                .apply { putExtra("userId", userId) }
            startActivity(intent)
        }
    }
}
