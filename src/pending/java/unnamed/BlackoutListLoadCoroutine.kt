package unnamed

import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Coroutine bodies run for [BlackoutListActivity]: requesting the blackout list
 * and updating the adapter when a flow starts.
 */
class BlackoutListLoadCoroutine(
    private val invoked: Boolean = false,
    private val activity: BlackoutListActivity
) {
    /**
     * When invoked is true, the adapter's loading state is left as it is.
     */
    suspend fun showLoading() {
        if (!invoked) {
            activity.adapter.showLoadingState()
        }
    }

    suspend fun load() {
        val viewModel = activity.viewModel
        // Every request takes a fresh id from the activity's counter
        val requestId = activity.pageIndex.incrementAndGet()
        // Errors from the request go to LoadMoreCompletion through catch; only emitted values
        // reach DispatchingCollector.
        flow(BlackoutListRequest(viewModel, requestId, null, 1.toByte()))
            .catch(LoadMoreCompletion(activity, null, 1.toByte()))
            .collect(DispatchingCollector(activity, 5.toByte()))
    }
}
