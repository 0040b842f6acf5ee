package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a rank flow seen by one user (userId: the viewer, or a parent's selected student).
 * Kind 1 emits the first page of the school rank, kind 0 the first page of the overall rank
 * (PostViewModel2.fetchTopStudents, a TopStudentListData). continuation is unused.
 */
class RankUserRequest(
    private val viewModel: PostViewModel2?,
    @Suppress("UNUSED_PARAMETER") userId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(viewModel!!.fetchTopStudents(if (kind == 1) "school" else "all", 1))
    }
}
