package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * MyChildrenActivity's onStart step: shows its loading dialog.
 */
class ChildrenStartAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        OnStartBlock(owner, null, kind.toInt()).invoke(collector)
    }
}
