/*
 * Runs a block from lifecycle events. The start event launches the block under the mutex and keeps
 * its Job in jobHolder, and the stop event cancels and clears that Job. ON_DESTROY resumes the
 * waiting continuation.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

class LifecycleJobObserver(
    val startEvent: Lifecycle.Event?,
    val jobHolder: AnimatorHolder,
    val scope: CoroutineScope,
    val stopEvent: Lifecycle.Event?,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val block: suspend CoroutineScope.() -> Unit
) : ResultListener {
    override fun onResult(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            jobHolder.element = scope.launch {
                // A relaunched block waits on the mutex until an earlier run that still holds it
                // finishes.
                mutex.withLock { block() }
            }
            // Because of this early return, an event equal to startEvent is never also handled as
            // the stop event or as ON_DESTROY.
            return
        }
        if (event == stopEvent) {
            (jobHolder.element as Job?)?.cancel()
            jobHolder.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resume(Unit)
        }
    }
}
