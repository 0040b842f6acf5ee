package unnamed

import com.renvenia.tac.model.bean.exam.StudentInfoPaperListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the redistribute screen's flow: one page (20) of the students a paper was sent to,
 * filtered by searchText (/api/v1/exam/paper_students, a StudentInfoPaperListData). systemCode is
 * sent along; the view model and continuation are unused.
 */
class RedistributePageRequest(
    @Suppress("UNUSED_PARAMETER") viewModel: Any?,
    private val systemCode: String,
    private val paperId: Int,
    private val searchText: String?,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            checkedRequest<StudentInfoPaperListData>(
                "/api/v1/exam/paper_students",
                mapOf("paper_id" to paperId, "system_code" to systemCode, "keyword" to (searchText ?: ""), "page" to page, "per_page" to 20)
            )
        )
    }
}
