package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a paged post flow over PostViewModel. Kind 1: value is a user id and that user's
 * posts are emitted; kind 3: value is a feed ("student" ...) and that feed is emitted. Both emit
 * a PostListData. continuation is unused.
 */
class PostPageRequest(
    private val viewModel: PostViewModel?,
    private val value: String?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> collector.emit(viewModel!!.fetchUserPosts(value ?: "", page))
            3 -> collector.emit(viewModel!!.fetchFeed(value ?: "", page))
            else -> Logger3.warn("PostPageRequest", "no request for kind $kind")
        }
    }
}
