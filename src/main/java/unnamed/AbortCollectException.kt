package unnamed

import kotlinx.coroutines.CancellationException

/** Stops a collection early; owner is the source whose collection it ends. */
class AbortCollectException(@JvmField val owner: Any?) : CancellationException("Flow was aborted, no more elements needed")
