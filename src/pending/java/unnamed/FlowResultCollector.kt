package unnamed

import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a screen flow's result; kind names the screen. Kind 12: the account was deleted, so
 * DeleteUserActivity signs out and opens the login screen.
 */
class FlowResultCollector(private val target: Any, private val kind: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            12 -> {
                val activity = target as DeleteUserActivity
                activity.hideLoading()
                activity.deleteUser()
            }
            else -> Logger3.warn("FlowResultCollector", "no result step for kind $kind")
        }
    }
}
