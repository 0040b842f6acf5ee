package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * What a data store's init tasks get to change its value before the first read (datastore's
 * InitializerApi): each update runs under [mutex] on [latestData], and a changed value is written
 * to [store] without touching its cache. Once [done] is set, an update throws.
 */
class SafeDataUpdater(
    private val mutex: Mutex,
    private val done: BooleanHolder,
    private val latestData: AnimatorHolder,
    private val store: CachedDataStore<Any?>,
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = mutex.withLock {
        check(!done.value) { "InitializerApi.updateData should not be called after initialization is complete." }
        val newData = transform(latestData.element)
        if (newData != latestData.element) {
            store.writeToStorage(newData, false)
            latestData.element = newData
        }
        latestData.element
    }
}
