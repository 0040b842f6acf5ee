package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the parent's child-exam flows (ExamCenterCoroutine). Mode 1: the papers of module
 * moduleId, a map of paper lists by type ("1" practice, "2" diagnostic), for the child userId
 * (/api/v1/exam/papers_by_module_v2). Any other mode: the child's combo papers, first page
 * (/api/v1/exam/child_papers, ComboTestListData). The view model is unused.
 */
class ExamCenterFlowBlock(
    @Suppress("UNUSED_PARAMETER") viewModel: ExamCenterViewModel?,
    private val userId: String,
    private val moduleId: Int,
    private val mode: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            1 -> collector.emit(
                checkedRequest<ExamPapersV2Bean>(
                    "/api/v1/exam/papers_by_module_v2",
                    mapOf("module_id" to moduleId, "user_id" to userId)
                ).papers
            )
            else -> collector.emit(
                checkedRequest<ComboTestListData>(
                    "/api/v1/exam/child_papers",
                    mapOf("user_id" to userId, "page" to 1, "per_page" to 20)
                )
            )
        }
    }
}
