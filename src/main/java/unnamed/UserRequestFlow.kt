package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of a user-account flow; kind 0 deletes the signed-in account and emits the server's
 * answer. Kind 2 emits the signed-in parent's children (MyChildrenActivity), kind 3 the signed-in
 * student's parents (MyParentActivity), kind 4 the country, province and school tree of the school
 * step, kind 5 the study systems to choose from (LoginSystemFragment).
 */
class UserRequestFlow(
    private val viewModel: UserViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> collector.emit(viewModel.destroyAccount())
            2 -> collector.emit(viewModel.loadChildren())
            3 -> collector.emit(viewModel.getMyParents())
            4 -> collector.emit(viewModel.getSchools())
            5 -> collector.emit(viewModel.getStudySystems())
            else -> Logger3.warn("UserRequestFlow", "no request for kind $kind")
        }
    }
}
