package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the institution-admin flow; kind tells the callers apart. No list call for the
 * admins is known, so nothing is emitted.
 */
class AdminRequestFlow(
    @Suppress("UNUSED_PARAMETER") viewModel: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        Logger3.warn("AdminRequestFlow", "no request for kind $kind")
    }
}
