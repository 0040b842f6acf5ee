package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Requests one page of the list chosen by [kind] for [key] and emits the result. */
class ResourceFlow(
    private val kind: Int,
    private val source: FansViewModel,
    private val key: String,
    private val page: Int,
) {
    suspend operator fun FlowCollector<Any?>.invoke() {
        // The list calls are FansApi's own; they need no provider.
        val service: FansApi = ExamFansRepository(null)
        emit(
            value = when (kind) {
                // Kinds 0 to 3 each pick a list by key and page; any other kind requests visitors
                // with page, 20 and key in that order.
                0 -> service.getFansList(key, page)
                1 -> service.getFollowList(key, page)
                2 -> service.getFollowListForComment(key, page)
                3 -> service.getFriendList(key, page)
                else -> service.getVisitorList(page, 20, key)
            }
        )
    }
}
