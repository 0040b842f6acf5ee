package unnamed

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// Mode 0 loads the next page of school posts; mode 1 updates the adapter state unless refreshing.
class PostLoadCollector private constructor(
    val mode: Byte,
    val viewModel: UserListFragment2,
    val refreshing: Boolean
) : suspend (Any?) -> Unit {

    /**
     * The refresh-flag constructor selects mode 1.
     */
    constructor(refreshing: Boolean, viewModel: UserListFragment2) : this(1, viewModel, refreshing)

    /**
     * The single-argument constructor selects mode 0 with refreshing false.
     */
    constructor(viewModel: UserListFragment2) : this(0, viewModel, false)

    override suspend fun invoke(receiver: Any?) {
        when (mode.toInt()) {
            0 -> {
                // The counter increments before the request, so a counter at 0 asks for page 1,
                // and it stays advanced even if the request fails.
                val posts = flow(
                    PostListFlowBlock(
                        viewModel.postViewModel,
                        "school",
                        viewModel.userId,
                        viewModel.pageCounter.incrementAndGet(),
                        null,
                        2
                    )
                ).catch(PostListErrorBlock(viewModel, null, 7))
                val collector = PostListCollector(viewModel, 13)
                posts.collect(collector)
            }
            else -> {
                // While refreshing, adapter state is left as is.
                if (!refreshing) {
                    viewModel.adapter.refreshState()
                }
            }
        }
    }
}
