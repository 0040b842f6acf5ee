/*
 * Takes the guarded store's mutex, builds a flow from the store's prepend or append channel,
 * releases the lock, and then passes the flow to the owner with the matching LoadDirection.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

class LockedFlowEmitter(
    val owner: FlowOwner,
    completion: Continuation<*>?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val guardedStore = owner.guardedStore
        val mutex = guardedStore.mutex
        mutex.lock(null)
        // The flow is built under the lock and collected after it is released
        val flow: Flow<Any?>
        try {
            val store = guardedStore.store
            flow = if (kind.toInt() == 0) {
                // consumeAsFlow can be collected only once and cancels the channel when collection
                // ends.
                store.prepend.consumeAsFlow().onStart(StartCollector(store, null, 1))
            } else {
                store.append.consumeAsFlow().onStart(StartCollector(store, null, 0))
            }
        } finally {
            // Unlocking in finally releases the mutex even if building the flow throws.
            mutex.unlock(null)
        }
        owner.emitFlow(flow, (if (kind.toInt() == 0) LoadDirection.PREPEND else LoadDirection.APPEND))
    }
}
