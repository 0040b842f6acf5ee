/*
 * Forwards a flow's values into a producer channel only while the lifecycle is at least
 * minActiveState, restarting collection on each re-entry, then closes the channel once
 * repeatOnLifecycle returns at destruction.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class ChannelFlowProducer<T>(
    private val lifecycle: Lifecycle,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<T?>
) : suspend (ProducerScope<T?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<T?>) {
        // 生命周期处于指定状态时转发上游数据，结束后关闭通道
        lifecycle.repeatOnLifecycle(minActiveState) { flow.collect { scope.send(it) } }
        scope.close()
    }
}
