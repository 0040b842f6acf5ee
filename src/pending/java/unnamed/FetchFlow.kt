package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Fetches one page of posts from the endpoint selected by kind and emits the result.
internal class FetchFlow(
    private val kind: Byte,
    private val source: PostViewModel,
    private val key: String,
    private val page: Int,
) {
    /**
     * The kind decides the endpoint. Only kind 0 fixes the page size at 10 and casts the service
     * to AppApiRepository; every other kind maps to following posts.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        val api = source.api
        collector.emit(
            when (kind.toInt()) {
                0 -> (api.service as AppApiRepository).fetchPostCommentList(page, 10, key)
                1 -> api.fetchRecommendedPosts(key, page)
                2 -> api.fetchPostList(key, page)
                3 -> api.fetchPostsByUser(key, page)
                else -> api.fetchFollowingPosts(key, page)
            }
        )
    }
}
