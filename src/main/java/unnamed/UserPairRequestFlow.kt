package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a user flow with two values; kind 1 asks to bind the child with this account
 * (phone) and SMS code (parentBindChild) and emits the StudentRelation.
 */
class UserPairRequestFlow(
    private val viewModel: UserViewModel,
    private val first: String,
    private val second: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> collector.emit(viewModel.parentBindChild(first, second))
            else -> Logger3.warn("UserPairRequestFlow", "no request for kind $kind")
        }
    }
}
