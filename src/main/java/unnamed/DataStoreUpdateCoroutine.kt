/*
 * Runs one of two DataStore operations as a suspend lambda, choosing it by the constructor used.
 * Mode 0 reads the stored data into the holder and records the coordinator version. On a
 * CorruptionException it writes the holder's existing value back and records that write's result
 * instead. Mode 1 reads the current state and applies the transform in the given context. It then
 * checks that the old value was not mutated, and writes the new value only when it differs.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class DataStoreUpdateCoroutine : suspend () -> Any? {
    // 0: 读取数据并记录整数结果；1: 转换快照并写回
    val mode: Int
    val cachedDataStore: CachedDataStore<Any?>
    val first: Any
    val second: Any

    constructor(refbox: AnimatorHolder, cachedDataStore: CachedDataStore<Any?>, intValue: IntValue) {
        mode = 0
        first = refbox
        this.cachedDataStore = cachedDataStore
        second = intValue
    }

    constructor(cachedDataStore: CachedDataStore<Any?>, coroutineContext: CoroutineContext, transform: suspend (Any?) -> Any?) {
        mode = 1
        this.cachedDataStore = cachedDataStore
        first = coroutineContext
        second = transform
    }

    override suspend fun invoke(): Any? {
        return when (mode) {
            0 -> updateIntValue()
            else -> updateSnapshot()
        }
    }

    /**
     * Always returns Unit; its effects are the holder and intValue updates.
     */
    private suspend fun updateIntValue(): Any {
        val refBox = first as AnimatorHolder
        val intValue = second as IntValue
        try {
            // If the read throws, refBox keeps its earlier value, and that is what the catch block
            // commits.
            refBox.value = cachedDataStore.connection.read { reader, _ -> reader.readData() }
            intValue.value = cachedDataStore.coordinator.getVersion()
        } catch (e: CorruptionException) {
            // 读取失败时写回已有的值
            intValue.value = cachedDataStore.writeToStorage(refBox.value, true)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun updateSnapshot(): Any? {
        val context = first as CoroutineContext
        val transform = second as suspend (Any?) -> Any?
        val snapshot = cachedDataStore.readState(true) as DataState
        // The transform runs in the caller-supplied context, and the snapshot's value is checked
        // against its stored hash only after it returns.
        val newValue = withContext(context) { transform(snapshot.value) }

        // 转换期间快照中的数据不得被修改
        check((snapshot.value?.hashCode() ?: 0) == snapshot.hash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }

        // An equal result skips the write, so a transform that changes nothing never touches
        // storage.
        if (snapshot.value == newValue) {
            return newValue
        }
        cachedDataStore.writeToStorage(newValue, true)
        return newValue
    }
}
