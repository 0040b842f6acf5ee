/*
 * Coroutine bodies that feed NotificationsActivity's adapter: the first collects a paged flow into
 * the list, the second loads the next page and appends it, and the third shows the loading state
 * only on the first collection.
 */
package unnamed

import com.renvenia.tac.ui.message.activity.NotificationsActivity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun collectNotifications(activity: NotificationsActivity) {
    // Errors from pageFlow show the empty state.
    activity.messageViewModel.pageFlow(4, "")
        .catch { activity.adapter.showEmptyState() }
        .collect { activity.adapter.setItems(it) }
}

suspend fun collectSearchResults(activity: NotificationsActivity) {
    val viewModel = activity.messageViewModel
    val keyword = activity.userId
    // The page advances before the request and steps back if the request fails.
    val page = activity.pageNumber.incrementAndGet()
    flow { emit(viewModel.fetchNotifications(page).list) }
        .catch {
            activity.pageNumber.decrementAndGet()
            activity.adapter.showEmptyState()
        }
        .collect { activity.adapter.addItems(it, it.size < MessageViewModel.PAGE_SIZE) }
}

fun onCollectStart(hasCollected: Boolean, activity: NotificationsActivity): suspend FlowCollector<Any?>.() -> Unit = {
    if (!hasCollected) {
        activity.adapter.showLoadingState()
    }
}
