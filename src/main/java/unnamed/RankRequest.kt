package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a rank flow over PostViewModel2, first page: kinds 0 and 3 the overall student rank,
 * 1 the friends' rank (TopStudentListData), 2 the institution rank (RankInstitutionListData),
 * 4 the hot posts (RankPostListData). continuation is unused.
 */
class RankRequest(
    private val viewModel: PostViewModel2?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val vm = viewModel!!
        when (kind) {
            1 -> collector.emit(vm.fetchTopStudents("friends", 1))
            2 -> collector.emit(vm.fetchInstitutionRank(1))
            4 -> collector.emit(vm.fetchHotPosts())
            else -> collector.emit(vm.fetchTopStudents("all", 1))
        }
    }
}
