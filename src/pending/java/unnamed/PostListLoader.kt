package unnamed

import kotlinx.coroutines.flow.catch

class PostListLoader(private val presenter: PostPresenterC) {

    suspend fun load() {
        // pageIndex is incremented before the request, so each load asks for the next page. Errors
        // go to onLoadError.
        presenter.postViewModel
                .getFollowPostListWithParent("parent",
                        presenter.userId,
                        presenter.pageIndex.incrementAndGet())
                .catch { exception ->
                    presenter.onLoadError(exception)
                }.collect(PresenterCollector(presenter, 15))

    }

    suspend fun refreshFinished(refreshing: Boolean) {
        // The loading state is shown only when no refresh is running.
        if (!(refreshing)) {
            (presenter.adapter).showLoadingState()
        }

    }

}
