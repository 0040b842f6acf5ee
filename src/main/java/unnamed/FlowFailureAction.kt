package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A catch step for flows whose caller has no screen at hand (owner is a number): only the error's message is shown. kind tells the callers apart.
 */
class FlowFailureAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        CatchBlock(owner, null, kind.toInt()).invoke(collector, error)
    }
}
