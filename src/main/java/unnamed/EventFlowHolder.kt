/*
 * Holds one process-wide event flow, its read-only shared view, and a volatile latest payment
 * result.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 事件流持有器
 */
object EventFlowHolder {
    @JvmField val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    @JvmField @Volatile var latestEvent: WechatPayResult? = null
    @JvmField val sharedEventFlow = eventFlow.asSharedFlow()
}
