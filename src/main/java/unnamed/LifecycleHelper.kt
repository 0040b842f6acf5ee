package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Lifecycle-bound collection: runWithLifecycle runs block while owner is at least created and
 * returns once owner is destroyed.
 */
class LifecycleHelper {
    companion object {
        @JvmStatic
        suspend fun runWithLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED, block)
        }
    }
}
