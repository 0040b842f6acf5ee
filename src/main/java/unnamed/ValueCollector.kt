package unnamed

import kotlinx.coroutines.CoroutineScope

/** Gathers the values of a CollectSource inside the scope that collectInto opens. */
interface ValueCollector {
    suspend fun collectFrom(source: CollectSource, scope: CoroutineScope)
}
