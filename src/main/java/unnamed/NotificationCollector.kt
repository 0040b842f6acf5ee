package unnamed

import com.renvenia.tac.model.bean.message.NotificationData
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects into NotificationsActivity. Kind 0 takes the first page of system notifications
 * (NotificationData): the list replaces the rows, the page counter goes back to 1, a refresh
 * closes the pull indicator, and load-more stays on while the server has more pages.
 */
class NotificationCollector(
    private val activity: NotificationsActivity,
    private val refresh: Boolean,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as NotificationData
                val refreshLayout = (activity.binding as ActivityNotificationsBinding).refreshLayout
                activity.pageNumber.set(1)
                if (refresh) {
                    refreshLayout.finishRefresh()
                }
                activity.adapter.setItemsAndFinishLoad(data.list.toMutableList(), data.pagination.hasMore)
                refreshLayout.setEnableLoadMore(data.pagination.hasMore)
            }
            else -> Logger3.warn("NotificationCollector", "no collect step for kind $kind")
        }
    }
}
