/*
 * Fetches one result from the repository's data source, choosing an ApiService call by type, and
 * emits it once to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow 构建块：按类型请求数据并发送给收集者
 */
class CollectFlowLambda(
    private val repository: DataRepository,
    private val type: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val dataSource = repository.dataSource
        // Types 0 to 3 cast api to ApiService; any other value calls fetch().
        val result = when (type.toInt()) {
            0 -> (dataSource.api as ApiService).getData()
            1 -> (dataSource.api as ApiService).getList()
            2 -> (dataSource.api as ApiService).getInfo()
            3 -> (dataSource.api as ApiService).getConfig()
            else -> dataSource.fetch()
        }
        collector.emit(result)
    }
}
