package unnamed

import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a study-centre query flow; kind 2 asks the starred question count of each module
 * in ids (comma list, e.g. "3,7,9"; /api/v1/questions/question-star-count) and emits the map of
 * module id to count.
 */
class StudyCenterQueryFlow(
    @Suppress("UNUSED_PARAMETER") viewModel: StudyCenterViewModel?,
    private val ids: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            2 -> {
                val body = ApiException.check(
                    RequestHelper().postWithContext("/api/v1/questions/question-star-count", mapOf("module_ids" to ids), emptyMap(), true, HttpMethod.GET)
                )
                collector.emit(BaseRepository.fromJson<Map<String, Int>>(body))
            }
            3 -> {
                // The mistake count of each module in ids (/api/v1/questions/incorrect-answers-count), as module id to count.
                val body = ApiException.check(
                    RequestHelper().postWithContext("/api/v1/questions/incorrect-answers-count", mapOf("module_ids" to ids), emptyMap(), true, HttpMethod.GET)
                )
                collector.emit(BaseRepository.fromJson<Map<String, Int>>(body))
            }
            else -> Logger3.warn("StudyCenterQueryFlow", "no request for kind $kind")
        }
    }
}
