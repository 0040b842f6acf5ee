package unnamed

import com.renvenia.tac.model.bean.study.MistakeDataV2
import com.renvenia.tac.model.bean.study.QuestionStartList
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a per-subject question list flow, one page (20) of module moduleId: kind 0 the
 * viewer's wrong questions (/api/v1/questions/incorrect-answers-module, MistakeDataV2), any other
 * kind the starred questions (/api/v1/questions/question-star-module, QuestionStartList). The view
 * model and continuation are unused.
 */
class ModulePageRequest(
    @Suppress("UNUSED_PARAMETER") viewModel: StudyCenterViewModel?,
    private val moduleId: Int,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val params = mapOf("module_id" to moduleId, "page" to page, "per_page" to 20)
        if (kind == 0) {
            collector.emit(checkedRequest<MistakeDataV2>("/api/v1/questions/incorrect-answers-module", params, HttpMethod.POST))
        } else {
            collector.emit(checkedRequest<QuestionStartList>("/api/v1/questions/question-star-module", params, HttpMethod.POST))
        }
    }
}
