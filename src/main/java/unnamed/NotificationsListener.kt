/*
 * Sends refresh-layout and adapter events to NotificationsActivity. Refresh reloads with false,
 * load-more with true, and a valid item click is handled in a coroutine.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

class NotificationsListener(
    private val activity: NotificationsActivity
) : AdapterListener,
    OnRefreshListener,
    OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.loadData(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.loadData(true)
    }

    override fun onItemClick(position: Int) {
        // Negative positions are logged and dropped before any coroutine starts.
        if (position < 0) {
            Logger3.warn("NotificationsActivity", "Invalid position: $position")
            return
        }

        // The lifecycle scope cancels this work when the activity is destroyed.
        activity.lifecycle.coroutineScope.launch {
            activity.onNotificationClick(position)
        }
    }
}
