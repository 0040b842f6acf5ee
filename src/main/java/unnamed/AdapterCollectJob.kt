/*
 * Loads the owner's next page, incrementing its page counter first, with load errors sent to
 * LoadMoreCompletion and values to DispatchingCollector; the adapter's loading state shows only
 * when not already collecting.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class AdapterCollectJob(private val owner: FansFragment, private val isCollecting: Boolean) {

    suspend fun collectFlow() {
        val flow = (owner.loadFlow(owner.pageIndex.incrementAndGet()) as Flow<Any?>)
            .catch(LoadMoreCompletion(owner, null, 14))
        val collector = DispatchingCollector(owner, 18)

        flow.collect(collector)
    }

    fun showLoadingIfNotStarted() {
        if (!isCollecting) {
            owner.adapter.showLoadingState()
        }
    }
}
