package unnamed

import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity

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
        // The view model requests that page and fills the adapter; a failure closes the
        // indicators and shows the message.
        viewModel.loadBlackoutList(activity, requestId)
    }
}
