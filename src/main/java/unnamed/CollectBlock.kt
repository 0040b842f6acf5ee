package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Block run by a FlowLiveData's BlockRunner; kind says what it does. Kind 10 collects [flow] and
 * sets each value on the LiveData. The continuation slot of the call sites is not kept.
 */
class CollectBlock(
    @JvmField val flow: Flow<*>,
    continuation: Any?,
    @JvmField val kind: Byte,
) : suspend (FlowLiveData) -> Unit {
    override suspend fun invoke(liveData: FlowLiveData) {
        when (kind.toInt()) {
            10 -> flow.collect { liveData.setValueDirect(it) }
            else -> Unit
        }
    }
}
