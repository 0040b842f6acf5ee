package unnamed

import com.renvenia.tac.model.bean.exam.SystemStudentListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a paged flow with a key and a text. Kind 2: key is a post feed ("school",
 * "parent" ...), viewModel a PostViewModel, and one page of that feed is emitted (PostListData).
 * Kind 1: key is a study system code and text the search box; one page (20) of the students under
 * that system whose name matches is emitted (/api/v1/exam/students_by_system, SystemStudentListData).
 * continuation is unused.
 */
class KeywordPageRequest(
    private val viewModel: Any?,
    private val key: String,
    private val text: String?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> collector.emit(
                checkedRequest<SystemStudentListData>(
                    "/api/v1/exam/students_by_system",
                    mapOf("system_code" to key, "keyword" to (text ?: ""), "page" to page, "per_page" to 20)
                )
            )
            2 -> collector.emit((viewModel as PostViewModel).fetchFeed(key, page))
            else -> Logger3.warn("KeywordPageRequest", "no request for kind $kind")
        }
    }
}
