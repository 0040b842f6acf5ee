package unnamed

import com.renvenia.tac.ui.message.activity.NotificationsActivity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun collectNotifications(activity: NotificationsActivity) {
    // Errors from getMessages are dropped silently.
    activity.messageViewModel.getMessages(4, "")
        .catch { }
        .collect(NotificationsFlowCollector(activity, 1))
}

suspend fun collectSearchResults(activity: NotificationsActivity) {
    val viewModel = activity.messageViewModel
    val keyword = activity.searchKeyword
    // The page advances before the request, even if the request then fails.
    val page = activity.pageCounter.incrementAndGet()
    flow { emit(viewModel.searchMessages(keyword, page)) }
        .catch { activity.onLoadFailed(it) }
        .collect(NotificationsFlowCollector(activity, 2))
}

fun onCollectStart(hasCollected: Boolean, activity: NotificationsActivity): suspend FlowCollector<Any?>.() -> Unit = {
    if (!hasCollected) {
        activity.adapter.finishLoad()
    }
}
