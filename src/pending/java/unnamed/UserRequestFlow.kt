package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a user-account flow; kind 0 deletes the signed-in account and emits the server's
 * answer.
 */
class UserRequestFlow(
    private val viewModel: UserViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> collector.emit(viewModel.destroyAccount())
            else -> Logger3.warn("UserRequestFlow", "no request for kind $kind")
        }
    }
}
