package unnamed

import androidx.lifecycle.coroutineScope
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.launch

class NotificationsListener(
    private val activity: NotificationsActivity
) : AdapterListener,
    FragmentEventListener,
    ItemClickListener3 {

    override fun onRefresh(refreshLayout: RefreshLayout2) {
        // Launched in the activity's lifecycle scope, so the work is cancelled when the activity
        // is destroyed.
        activity.lifecycle.coroutineScope.launch {
            activity.loadData(reset = true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout2) {
        activity.loadNotifications(true)
    }

    override fun onItemClick(position: Int) {
        // Negative positions are logged and dropped; no upper bound is checked here.
        if (position < 0) {
            Logger3.warn("NotificationsActivity", "Invalid position: $position")
            return
        }

        activity.lifecycle.coroutineScope.launch {
            activity.onNotificationClick(position)
        }
    }
}
