/*
 * Wraps a PagingSource built with this holder and ioContext, and exposes its output as two
 * streams: dataFlow re-emits non-null changes on the Main dispatcher, and eventFlow is a read-only
 * view of its events. The rest of the fields hold shared state, such as atomic references,
 * counters, a listener list and a lazy value, for the helper objects created with this holder.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FlowStateHolder(
    val api: AppCallbacks,
    val repository: PageTransformerWrapper,
    val ioContext: CoroutineContext,
    val mainContext: CoroutineContext
) {
    @JvmField
    val stateFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    @JvmField
    val currentJob = AtomicReference<Any?>(null)

    /**
     * Must stay declared above the init block and eventFlow, since Kotlin runs initializers in
     * declaration order and both read dataSource.
     */
    @JvmField
    val dataSource: PagingSource = PagingSource(this, ioContext)

    @JvmField
    val requestCount = AtomicInteger(0)

    @JvmField
    val dataFlow: Flow<Any?>

    init {
        // Only the latest non-null change is kept while the collector is busy
        val changes = dataSource.changes.filterNotNull().buffer(Channel.CONFLATED)
        // The flow is cold, so each collector starts its own collection of changes. flowOn moves
        // that upstream work onto Dispatchers.Main.
        dataFlow = flow {
            emitAll(changes)
        }.flowOn(Dispatchers.Main)
    }

    @JvmField
    val eventFlow: SharedFlow<Any> = dataSource.events.asSharedFlow()

    @JvmField
    val pendingEvent = AtomicReference<Any?>(null)

    /**
     * Iteration works on a snapshot, so adding or removing listeners while iterating does not
     * throw.
     */
    @JvmField
    val listeners = CopyOnWriteArrayList<Any>()

    @JvmField
    var pendingCount = 0

    @JvmField
    val handler: DispatchFunction1 = DispatchFunction1(this, 4)

    /**
     * With the default lazy mode the factory runs at most once, under a lock, on first access.
     */
    @JvmField
    val scheduler: Lazy<Any?> = lazy(LazyFactory(0))

    @JvmField
    val observer: CallableRunnable = CallableRunnable(4, AtomicReference<Any?>(null), this, false)
}
