package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The viewer adapter's page presenter (FlowStateHolder.dataSource): the items shown, the load
 * states with their listeners (cacheRecord), and the flows FlowStateHolder republishes. Page data
 * comes in through collectFrom; a List from its flow replaces the items.
 */
class PagingSource(
    private val owner: FlowStateHolder,
    private val context: CoroutineContext,
) {
    /** The items in adapter order. */
    @JvmField
    val snapshot = ArrayList<Any?>()

    @JvmField
    val cacheRecord = LoadStatesRecord()

    /** The latest item list, null until the first one arrives. */
    @JvmField
    val changes = MutableStateFlow<Any?>(null)

    @JvmField
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun getItemAt(index: Int): Any? = snapshot[index]

    /** Collects one submission's data; each List it emits becomes the adapter's items. */
    suspend fun collectFrom(data: FlowCollector2) {
        (data.flow as Flow<Any?>).collect { value ->
            if (value is List<*>) {
                val removed = snapshot.size
                snapshot.clear()
                if (removed > 0) {
                    owner.repository.notifyItemsRemoved(0, removed)
                }
                snapshot.addAll(value)
                if (value.isNotEmpty()) {
                    owner.repository.notifyItemsInserted(0, value.size)
                }
                changes.value = ArrayList(value)
            }
        }
    }

    /** Load states: listeners (multiSource.source) and the latest combined state (stateFlow). */
    class LoadStatesRecord {
        @JvmField
        val multiSource = MultiSourceIterable()

        @JvmField
        val stateFlow = MutableStateFlow<Any?>(null)
    }
}
