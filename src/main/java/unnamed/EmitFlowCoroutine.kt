package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the five request arguments. Each invoke emits exactly one response, and request exceptions
 * propagate to the collector.
 */
class EmitFlowCoroutine(
    private val repository: AppApiRepository,
    private val first: String,
    private val second: String,
    private val third: String,
    private val fourth: String,
    private val fifth: String
) {
    // 请求接口并把结果发送给收集者
    suspend fun invoke(collector: FlowCollector<Any?>) {
        // The five arguments are the post's English and Chinese text, topic, mood and images.
        collector.emit(repository.createPost(first, second, third, fourth, fifth))
    }
}
