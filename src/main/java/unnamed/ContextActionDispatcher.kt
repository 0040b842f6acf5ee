package unnamed

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import kotlinx.coroutines.launch

/**
 * A confirmed dialog action; kind names the screen. Kind 6: DeleteUserActivity's confirmed
 * deletion runs its job (CoroutineLauncher K_DELETE_USER).
 */
class ContextActionDispatcher(private val target: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            6 -> {
                val activity = target as DeleteUserActivity
                activity.lifecycleScope.launch {
                    CoroutineLauncher(activity, CoroutineLauncher.K_DELETE_USER).invoke(null)
                }
            }
            else -> Logger3.warn("ContextActionDispatcher", "no action for kind $kind")
        }
    }
}
