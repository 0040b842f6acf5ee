package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/*
 * Shapes of androidx.paging internals (PageFetcherSnapshot, its state holder and hint handler,
 * PagingDataPresenter) that ProfileFlowCollector's paging kinds name. androidx.paging keeps these
 * internal, so they are declared here with only the members the callers use; whatever runs a
 * paging snapshot implements them.
 */

/** Which end of the list a load is for (paging's LoadType). */
enum class LoadKind { REFRESH, PREPEND, APPEND }

/** A viewport hint tagged with the generation it belongs to (paging's GenerationalViewportHint). */
interface SourceEvent

/** Where the presenter last accessed the list (paging's ViewportHint). */
interface AccessHint

/** The latest hint a snapshot received. */
class HintHolder(@JvmField val hint: AccessHint?)

/** Keeps the latest hint seen by a snapshot; latest holds a HintHolder. */
interface HintTracker {
    val latest: Any?
}

/** Source load states of a snapshot. */
interface LoadStateTracker {
    /** The current load states, as one value. */
    fun snapshot(): Any?

    /** Marks a load at the kind end as running. */
    fun update(kind: LoadKind)
}

/** The pages and load states of a snapshot. */
interface SnapshotState {
    val loadStates: LoadStateTracker

    /** The loaded pages as seen from hint (no anchor when hint is null). */
    fun pagingState(hint: AccessHint?): PagingState
}

/** A snapshot's state, read and changed only while mutex is held. */
interface SnapshotStateHolder {
    val mutex: Mutex
    val state: SnapshotState
}

/** One generation of a paged source (paging's PageFetcherSnapshot). */
interface PagingSnapshot {
    val stateHolder: SnapshotStateHolder
    val hints: HintTracker

    /** Loads the next page at the kind end for the hint event. */
    suspend fun onLoadEvent(kind: LoadKind, event: SourceEvent)

    /** Set when the snapshot's event flow is first collected; a second collection is refused. */
    val started: java.util.concurrent.atomic.AtomicBoolean

    /** Sends the snapshot's page events to producer. */
    suspend fun emitEvents(producer: kotlinx.coroutines.channels.ProducerScope<Any?>)

    /** Hands retry signals over receiver, one at a time. */
    suspend fun forward(receiver: kotlinx.coroutines.channels.Channel<Unit>)

    /** Runs the refreshes signalled over receiver. */
    suspend fun refresh(receiver: kotlinx.coroutines.channels.Channel<Unit>)

    /** Loads the first page. */
    suspend fun loadInitial()

    /** Starts collecting hints once the first page is in. */
    suspend fun start(producer: kotlinx.coroutines.channels.ProducerScope<Any?>)
}

/** A change to a paged list (paging's PageEvent). */
interface PageUpdate

/** Receives the updates a presenter applies. */
interface PageReceiver

/** Applies page updates to the list shown (paging's PagingDataPresenter). */
interface EventPresenter {
    /** The main-thread context updates are applied on. */
    val mainContext: CoroutineContext

    suspend fun presentUpdate(update: PageUpdate, receiver: PageReceiver)
}

/** The presenter side of a paged list; gettingItem is true while an item is being read. */
interface ItemDiffer {
    val gettingItem: StateFlow<Boolean>
}
