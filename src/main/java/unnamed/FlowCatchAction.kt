package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A screen flow's catch step: hides the owner screen's loading dialog and shows the error's message (the server's message for a refused call). kind tells the callers apart.
 */
class FlowCatchAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        CatchBlock(owner, null, kind.toInt()).invoke(collector, error)
    }
}
