package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pager of the image viewer's repository: each collection of [flow] asks [factory] for a fresh
 * paging source and emits it; [config] holds the page size.
 */
class FlowPipeline(
    @JvmField val factory: suspend () -> Any?,
    @JvmField val config: UpdateConfig,
) {
    @JvmField
    val flow: Flow<Any?> = flow { emit(factory()) }
}
