package unnamed

import com.renvenia.tac.model.bean.exam.ExamJingSaiListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a subject's past-paper flow (ComboRefreshSuspendLambda): the past papers of module
 * moduleId for year and tag ("" for all), in groups (/api/v1/exam/pasts_by_module). The view model
 * and continuation are unused.
 */
class ExamListFlowBlock(
    @Suppress("UNUSED_PARAMETER") viewModel: Any?,
    private val moduleId: Int,
    private val year: String,
    private val tag: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            checkedRequest<List<ExamJingSaiListData>>(
                "/api/v1/exam/pasts_by_module",
                mapOf("module_id" to moduleId, "year" to year, "tag" to tag)
            )
        )
    }
}
