/*
 * The constructors fix the mode: the one-argument form makes mode 0 and the two-argument form
 * makes mode 1. In mode 0, a failed fetch sends its message to the adapter's error state, or an
 * empty string if there is no message. A missing pagination counts as no more pages.
 */
package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// Mode 0 loads the next page of school posts; mode 1 updates the adapter state unless refreshing.
class PostLoadCollector private constructor(
    val mode: Byte,
    val viewModel: UserListFragment2,
    val refreshing: Boolean
) : suspend (Any?) -> Unit {

    constructor(refreshing: Boolean, viewModel: UserListFragment2) : this(1, viewModel, refreshing)

    constructor(viewModel: UserListFragment2) : this(0, viewModel, false)

    override suspend fun invoke(receiver: Any?) {
        when (mode.toInt()) {
            0 -> {
                // The page counter is incremented before each fetch, so every collection asks for
                // a new page even after a failure.
                val posts = flow {
                    emit(
                        viewModel.viewModel.fetchFeed(
                            "school",
                            viewModel.pageCounter.incrementAndGet()
                        )
                    )
                }.catch { viewModel.adapter.showErrorState(it.message ?: "") }
                posts.collect { viewModel.adapter.appendPosts(it.list, it.pagination?.hasMore ?: false) }
            }
            else -> {
                if (!refreshing) {
                    viewModel.adapter.showLoadingState()
                }
            }
        }
    }
}
