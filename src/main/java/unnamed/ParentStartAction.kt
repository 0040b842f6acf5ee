/*
 * Each call builds a new OnStartBlock from owner and kind, with a null continuation, and runs it
 * on the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * MyParentActivity's onStart step: shows its loading dialog.
 */
class ParentStartAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        OnStartBlock(owner, null, kind.toInt()).invoke(collector)
    }
}
