package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The answer screen's onStart step: shows AnswerQuestionActivity's loading dialog.
 */
class AnswerQuestionStartAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        OnStartBlock(owner, null, kind.toInt()).invoke(collector)
    }
}
