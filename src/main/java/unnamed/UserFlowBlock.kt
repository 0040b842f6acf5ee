package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that emits the signed-in user's profile (UserViewModel.getUserInfo, a UserBean); a
 * missing view model emits nothing. continuation and kind are unused.
 */
class UserFlowBlock(
    private val viewModel: UserViewModel?,
    continuation: Any?,
    kind: Int
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val userViewModel = viewModel ?: return
        collector.emit(userViewModel.getUserInfo())
    }
}
