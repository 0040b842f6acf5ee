package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends a feedback (type 5) or a report of a post, comment or question (other types) with its
 * target id, text and extra data (/api/v1/post/report), and emits the server's answer. A refused
 * call throws ApiException with the server's message.
 */
class FeedbackRequestFlow(
    @Suppress("UNUSED_PARAMETER") viewModel: Any?,
    private val type: Int,
    private val content: String,
    private val targetId: Int,
    private val ext: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(com.renvenia.tac.model.repository.UserRepository().report(type, targetId, content, ext))
    }
}
