package unnamed

import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a screen flow's result; kind names the screen. Kind 12: the account was deleted, so
 * DeleteUserActivity signs out and opens the login screen. Kind 19: FeedBackActivity's report was
 * sent.
 */
class FlowResultCollector(private val target: Any, private val kind: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            12 -> {
                val activity = target as DeleteUserActivity
                activity.hideLoading()
                activity.deleteUser()
            }
            // The feedback or report was accepted; DispatchingCollector kind 19 confirms and closes.
            19 -> DispatchingCollector(target, 19).emit(value)
            else -> Logger3.warn("FlowResultCollector", "no result step for kind $kind")
        }
    }
}
