/*
 * Runs one of two suspending jobs on a CachedDataStore, chosen by tag. Tag 0 waits for the primary
 * transaction and then collects the backend's data flow. Any other tag retries and fetches a
 * snapshot unless the storage state is closed.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.conflate

class SyncCoroutine(private val tag: Byte, private val owner: CachedDataStore) {
    suspend fun invokeSuspend(): Any {
        if (tag == 0.toByte()) {
            (owner.transactions.primary as CompletableDeferred<*>).await()
            // conflate lets a slow collector skip intermediate values and receive only the latest.
            owner.getBackend().data.conflate().collect(DispatchingCollector(owner, 11.toByte()))
            return Unit
        } else {
            val c = owner.storage
            if (c.getState() !is ClosedToken) {
                try {
                    owner.runWithRetries()
                } catch (th: Throwable) {
                    // A failure is returned as FailedState(-1, th) instead of being thrown.
                    return FailedState(-1, th)
                }
                return owner.fetchSnapshot(false) as ResultHolder
            }
            return c.getState()
        }
    }
}
