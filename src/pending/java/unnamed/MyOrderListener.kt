package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import kotlinx.coroutines.launch

class MyOrderListener(private val activity: MyOrderActivity): FragmentEventListener, ItemClickListener3 {
    override fun onLoadMore(refreshLayout: RefreshLayout2?) {
        // Loading more runs in the lifecycle scope and is cancelled with the activity. Refresh
        // calls loadData directly.
        activity.lifecycle.coroutineScope.launch(block = OrderPaymentCollector(activity))
    }

    override fun onRefresh(refreshLayout: RefreshLayout2?) {
        activity.loadData(isRefresh = true)
    }
}
