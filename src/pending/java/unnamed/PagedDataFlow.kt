/*
 * collect makes one paged call chosen by switchId and emits its result once. Ids 0 and 1 need a
 * ListRepository and call its service. Id 0 passes pageNo before sortOrder. Id 1 passes sortOrder
 * first and a fixed page size of 20. Any other id needs a PagedRepository. A source of the wrong
 * type makes the cast throw.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * 按 switchId 调用对应数据源的分页接口，并把结果发送给收集者。
 */
class PagedDataFlow(
    private val switchId: Byte,
    private val source: BaseRepository,
    private val query: String,
    private val sortOrder: String,
    private val pageNo: Int,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        when (switchId.toInt()) {
            0 -> {
                val vm = (source as ListRepository).dataSource
                val flow = (vm.service as ApiService).fetchList(query, pageNo, sortOrder)
                collector.emit(flow)
            }
            1 -> {
                val vm = (source as ListRepository).dataSource
                val flow = (vm.service as ApiService).fetchPagedList(query, sortOrder, pageNo, 20)
                collector.emit(flow)
            }
            else -> {
                val vm = (source as PagedRepository).dataSource
                val flow = vm.fetchPage(query, sortOrder, pageNo)
                collector.emit(flow)
            }
        }
    }
}
