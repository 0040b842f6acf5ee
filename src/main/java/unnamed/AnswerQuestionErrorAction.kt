package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The answer screen's catch step: hides AnswerQuestionActivity's loading dialog and shows the error's message.
 */
class AnswerQuestionErrorAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        CatchBlock(owner, null, kind.toInt()).invoke(collector, error)
    }
}
