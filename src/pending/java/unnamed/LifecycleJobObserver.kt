package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume

class LifecycleJobObserver(
    val startEvent: LifecycleEvent,
    val jobHolder: AnimatorHolder,
    val scope: CoroutineScope,
    val stopEvent: LifecycleEvent,
    val continuation: CancellableContinuation<Unit>,
    val mutex: Mutex,
    val block: suspend CoroutineScope.() -> Unit
) : ResultListener {
    override fun onResult(owner: BasePostFragment, event: LifecycleEvent) {
        if (event == startEvent) {
            // The mutex serialises runs of block, so a repeated start waits for the earlier run to
            // finish.
            jobHolder.job = scope.launch {
                mutex.withLock { block() }
            }
            // The start event is never also handled as the stop or destroy event.
            return
        }
        if (event == stopEvent) {
            jobHolder.job?.cancel()
            jobHolder.job = null
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            // A continuation can resume only once, so ON_DESTROY must reach this observer only
            // once.
            continuation.resume(Unit)
        }
    }
}
