package unnamed

import com.renvenia.tac.model.bean.study.QuestionDatum
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a study-centre flow; kind 1 loads the questions of one topic
 * (/api/v1/questions/topic) and emits them. A refused call throws ApiException with the server's
 * message.
 */
class StudyCenterRequestFlow(
    @Suppress("UNUSED_PARAMETER") viewModel: StudyCenterViewModel?,
    private val id: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> {
                val body = ApiException.check(
                    RequestHelper().postWithContext("/api/v1/questions/topic", mapOf("topic_id" to id), emptyMap(), true, HttpMethod.GET)
                )
                val datum: QuestionDatum = BaseRepository.fromJson(body)
                collector.emit(datum.questions)
            }
            else -> Logger3.warn("StudyCenterRequestFlow", "no request for kind $kind")
        }
    }
}
