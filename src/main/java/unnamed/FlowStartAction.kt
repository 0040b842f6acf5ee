package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A screen flow's onStart step: shows the owner screen's loading dialog. The owner may be a
 * number where the caller has no screen at hand; then nothing is shown. kind tells the callers
 * apart.
 */
class FlowStartAction(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        OnStartBlock(owner, null, kind.toInt()).invoke(collector)
    }
}
