package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler of MainActivity's collections: logs the failure under the tag of kind (13 the pay
 * status, 8 the inbox badge, 9 the user profile) and ends the flow quietly. arity and
 * continuation are unused.
 */
class FlowCatchLambda(
    arity: Int,
    continuation: Any?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        val what = when (kind) {
            13 -> "pay status"
            8 -> "unread count"
            9 -> "syncCurrentUserProfile"
            else -> "flow"
        }
        Logger3.warn("MainActivity", "$what failed: $error")
    }
}
