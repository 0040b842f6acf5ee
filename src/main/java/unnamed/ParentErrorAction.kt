package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * MyParentActivity's catch step: hides its loading dialog and shows the error's message.
 */
class ParentErrorAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        CatchBlock(owner, null, kind.toInt()).invoke(collector, error)
    }
}
