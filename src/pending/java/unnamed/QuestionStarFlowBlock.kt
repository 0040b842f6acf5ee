package unnamed

import kotlinx.coroutines.flow.FlowCollector

class QuestionStarFlowBlock(
    val owner: StudyCenterViewModel,
    val questionId: Int,
    val kind: Byte,
) {

    suspend fun invoke(collector: FlowCollector<Any?>): Any? {
        // Kinds 0 to 5 pick a request; any other kind value falls through to the cancel request in
        // the last branch.
        val emitted: Any? = when (kind.toInt()) {
            0 -> (owner.apiProvider.service as QuestionRepository).getQuestionDetail(questionId)
            1 -> owner.apiProvider.fetchQuestions(questionId)
            2 -> {
                val loggedIn = TacAccountManager.isLoggedIn()
                val repository = owner.apiProvider.service as QuestionRepository
                // Login state is read once per invocation, so it decides which sections-tree call
                // is made even if it changes during the request.
                if (loggedIn) {
                    repository.getSectionsTreeLoggedIn(questionId)
                } else {
                    repository.getSectionsTreeNotLogin(questionId)
                }
            }
            3 -> (owner.apiProvider.service as QuestionRepository).getQuestionsThroughTopicData(questionId)
            // The page number is fixed at 1.
            4 -> (owner.apiProvider.service as QuestionRepository).getQuestionsPage(questionId, 1)
            5 -> {
                // The client is resolved first; the request itself goes through the static helper.
                ((owner.apiProvider.service as QuestionRepository).remote as ApiProvider).client()
                ApiClient.postWithContext(
                    "/api/v1/questions/question-star",
                    RequestParams.idMap(questionId, "question_id"),
                    EmptyHeaders.INSTANCE,
                    true,
                    HttpMethod.POST,
                )
            }
            else -> {
                ((owner.apiProvider.service as QuestionRepository).remote as ApiProvider).client()
                // Same endpoint as kind 5, with an extra is_cancel of "1".
                ApiClient.postWithContext(
                    "/api/v1/questions/question-star",
                    mapOf("is_cancel" to "1", RequestParams.idPair(questionId, "question_id")),
                    EmptyHeaders.INSTANCE,
                    true,
                    HttpMethod.POST,
                )
            }
        }
        // Exactly one value is emitted per invocation, whatever the kind.
        collector.emit(emitted)
        return Unit
    }
}
