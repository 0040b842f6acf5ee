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
     * The kind decides the endpoint. Only kind 0 fixes the page size at 10 (the comments of the
     * post key); kinds 1 to 3 load the recommended, latest and key's posts; every other kind maps to
     * following posts.
     */
    suspend fun collect(collector: FlowCollector<Any?>) {
        val api = source.repository
        collector.emit(
            when (kind.toInt()) {
                0 -> api.fetchPostCommentList(page, 10, key)
                1 -> source.fetchFeed("recommend", page)
                2 -> source.fetchFeed("latest", page)
                3 -> source.fetchUserPosts(key, page)
                else -> source.fetchFeed("follows", page)
            }
        )
    }
}
