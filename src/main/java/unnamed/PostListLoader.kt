/*
 * Loads the next page of followed posts and feeds it to the adapter, or shows its error or loading
 * state.
 */
package unnamed

import kotlinx.coroutines.flow.catch

class PostListLoader(private val presenter: RefreshListFragment4) {

    suspend fun load() {
        // pageIndex is incremented first, so an index of 0 requests page 1.
        presenter.viewModel
                .getFollowPostListWithParent("parent",
                        presenter.userId,
                        presenter.pageIndex.incrementAndGet())
                .catch { exception ->
                    presenter.adapter.showErrorState(exception.message ?: "")
                }.collect { presenter.adapter.appendPosts(it.list, it.pagination?.hasMore ?: false) }

    }

    suspend fun refreshFinished(refreshing: Boolean) {
        if (!(refreshing)) {
            (presenter.adapter).showLoadingState()
        }

    }

}
