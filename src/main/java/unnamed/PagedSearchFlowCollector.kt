/*
 * A flow block that fetches one page for query and emits the single result. mode picks the source:
 * 0 is the attention list at 10 per page from the service, 1 is comment-at messages, 2 is start
 * messages, and 3 is notifications. Any other value marks notifications read.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PagedSearchFlowCollector(
    private val repository: PagedResourceViewModel,
    private val query: String,
    private val page: Int,
    private val mode: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        val loadingState = repository.loadingState
        val result: Any? = when (mode.toInt()) {
            0 -> {
                val service = loadingState.service
                (service as ExamFansRepository).getMessageAttentionList(page, 10, query)
            }
            1 -> loadingState.fetchCommentAtMessages(query, page)
            2 -> loadingState.fetchStartMessages(query, page)
            3 -> loadingState.fetchNotifications(query, page)
            else -> loadingState.markNotificationsRead(query, page)
        }
        flowCollector.emit(result)
    }
}
