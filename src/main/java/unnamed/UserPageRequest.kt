package unnamed

import com.renvenia.tac.model.bean.user.BlackoutListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a paged user-list flow over UserViewModel. Kind 1 emits one page of the viewer's
 * blocked users (/api/v1/user/blocked/list, a BlackoutListData); kind 2 one page (20) of the
 * institution's students (UserViewModel.getMyStudent, a MyStudentListData). continuation is unused.
 */
class UserPageRequest(
    private val viewModel: UserViewModel?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> collector.emit(checkedRequest<BlackoutListData>("/api/v1/user/blocked/list", mapOf("page" to page, "per_page" to 20)))
            2 -> collector.emit(viewModel!!.getMyStudent(page, 20))
            else -> Logger3.warn("UserPageRequest", "no request for kind $kind")
        }
    }
}
