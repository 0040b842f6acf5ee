package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The latest hint sent towards one end of a paged list and the stream it goes out on (paging's
 * HintHandler state for prepend or append; ActionDispatcher kind 6 updates it).
 */
class MediatorState {
    @JvmField var current: AccessHint? = null
    @JvmField val updates = MutableSharedFlow<AccessHint>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/**
 * Whether hint should replace previous for the given end: always when there is none yet, else
 * when it differs from the one already sent.
 */
fun shouldDispatch(hint: AccessHint, previous: AccessHint?, @Suppress("UNUSED_PARAMETER") loadType: LoadKind): Boolean =
    previous == null || hint != previous
