/*
 * Connects the order list's refresh and load-more gestures to MyOrderActivity. Refresh calls
 * loadData(false); load-more runs OrderPaymentCollector as a coroutine in the activity's lifecycle
 * scope, so it is cancelled when the activity is destroyed.
 */
package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class MyOrderListener(private val activity: MyOrderActivity): OnRefreshListener, OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.lifecycle.coroutineScope.launch(block = OrderPaymentCollector(activity))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }
}
