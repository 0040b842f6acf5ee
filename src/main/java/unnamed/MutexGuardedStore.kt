/*
 * Pairs a coroutines Mutex with a FlowSource built from the given PagingConfig.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class MutexGuardedStore(numberParser: PagingConfig) {
    val mutex = Mutex()
    val store = FlowSource(numberParser)
}
