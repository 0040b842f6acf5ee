/*
 * Acts as the body of a flow { } builder, running one study-center request for questionId and
 * emitting its single result to the collector. The kind byte picks the request. Kinds 0 and 1
 * delegate to the view model. Kinds 2 to 4 send GET requests, check the response with
 * ApiException.check and parse the JSON. Kind 5 and any other value post a question-star request
 * and emit the raw response; the fallback kinds add is_cancel.
 */
package unnamed

import com.renvenia.tac.model.bean.study.QuestionDatum
import com.renvenia.tac.model.bean.study.TreeDatum
import com.renvenia.tac.model.repository.BaseRepository
import kotlinx.coroutines.flow.FlowCollector

class QuestionStarFlowBlock(
    val owner: StudyCenterViewModel,
    val questionId: Int,
    val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    /**
     * As flow { } call sites write it; the continuation slot is not kept.
     */
    constructor(owner: StudyCenterViewModel, questionId: Int, continuation: Any?, kind: Int) :
        this(owner, questionId, kind.toByte())

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        invokeBlock(collector)
    }

    suspend fun invokeBlock(collector: FlowCollector<Any?>): Any? {
        // Every request goes through the app API client; the envelope code is checked first.
        val client = BaseRepository().client()
        // For example, kind 3 with questionId 42 sends GET /api/v1/questions/topic with the
        // topic_id map and emits the parsed QuestionDatum.
        val emitted: Any? = when (kind.toInt()) {
            0 -> owner.getQuestionDetail(questionId)
            1 -> owner.getQuestionData(questionId)
            2 -> {
                // Logged-in users read the section tree from the account endpoint, passing true;
                // guests read it from the base-data endpoint, passing false.
                val loggedIn = TacAccountManager.isLoggedIn()
                if (loggedIn) {
                    BaseRepository.fromJson<List<TreeDatum>>(ApiException.check(client.postWithContext(
                        "/api/v1/sections/tree", ParamUtils.paramMap(questionId, "module_id"),
                        EmptyHeaders.INSTANCE, true, HttpMethod.GET
                    )))
                } else {
                    BaseRepository.fromJson<List<TreeDatum>>(ApiException.check(client.postWithContext(
                        "/api/v1/base-data/sections/tree", ParamUtils.paramMap(questionId, "module_id"),
                        EmptyHeaders.INSTANCE, false, HttpMethod.GET
                    )))
                }
            }
            3 -> BaseRepository.fromJson<QuestionDatum>(ApiException.check(client.postWithContext(
                "/api/v1/questions/topic", RequestParams.idMap(questionId, "topic_id"),
                EmptyHeaders.INSTANCE, true, HttpMethod.GET
            )))
            // Uses the same endpoint as kind 3, but builds the map inline with page fixed at 1.
            4 -> BaseRepository.fromJson<QuestionDatum>(ApiException.check(client.postWithContext(
                "/api/v1/questions/topic", mapOf("topic_id" to questionId, "page" to 1),
                EmptyHeaders.INSTANCE, true, HttpMethod.GET
            )))
            5 -> {
                client.postWithContext(
                    "/api/v1/questions/question-star",
                    RequestParams.idMap(questionId, "question_id"),
                    EmptyHeaders.INSTANCE,
                    true,
                    HttpMethod.POST,
                )
            }
            else -> {
                // Any kind outside 0 to 5 posts to the same star endpoint with is_cancel set to
                // "1".
                client.postWithContext(
                    "/api/v1/questions/question-star",
                    mapOf("is_cancel" to "1", RequestParams.idPair(questionId, "question_id")),
                    EmptyHeaders.INSTANCE,
                    true,
                    HttpMethod.POST,
                )
            }
        }
        // There is one emit per call. If a request throws, nothing is emitted and the exception
        // reaches the flow's operators.
        collector.emit(emitted)
        return Unit
    }
}
