package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of an inbox list flow over MessageViewModel, one page: kind 0 new followers
 * (MessageAttentionData), 1 comments and mentions (MessageCommentAtData), 2 likes and stars
 * (MessageStartData), 3 system notifications (NotificationData). userId (the viewer) and
 * continuation are unused.
 */
class MessagePageRequest(
    private val viewModel: MessageViewModel?,
    @Suppress("UNUSED_PARAMETER") userId: String?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val vm = viewModel!!
        when (kind) {
            0 -> collector.emit(vm.fetchFollows(page))
            1 -> collector.emit(vm.fetchCommentAt(page))
            2 -> collector.emit(vm.fetchLikes(page))
            else -> collector.emit(vm.fetchNotifications(page))
        }
    }
}
