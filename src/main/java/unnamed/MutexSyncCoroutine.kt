/*
 * Runs queued update operations on a cache against one shared updater, then returns its ready
 * state. The updater holds a mutex, a flag and the latest data, which starts as the owner's
 * current version. Each queued suspending operation runs in turn. The queue is then cleared, and
 * the flag is set while holding the mutex. The result carries the data's hash (0 for null), the
 * stored version and the data itself.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

suspend fun runMutexSync(
    owner: CachedDataStore<Any?>,
    weekState: AnimatorHolder
): DataState {
    val mutex = Mutex()
    val bh = BooleanHolder(0)
    val latestData = AnimatorHolder(0)
    latestData.element = owner.readFromStorage(true).value

    val updater = SafeDataUpdater(mutex, bh, latestData, owner)
    val list = weekState.element as List<*>?
    list?.forEach {
        @Suppress("UNCHECKED_CAST")
        (it as suspend (SafeDataUpdater) -> Unit).let { op ->
            op.invoke(updater)
        }
    }
    // Clearing the list means the queued operations run once and are not replayed on a later call.
    weekState.element = null
    mutex.withLock {
        bh.value = true
    }
    val data = latestData.element
    val hashCode = data?.hashCode() ?: 0
    val version = owner.coordinator.getVersion()
    return DataState(hashCode, version, data)
}
