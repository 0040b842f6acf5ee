/*
 * Flow body that makes one call on the view model's repository service and emits its result once.
 * Selector 0 fetches an order list page of 20, selector 1 fetches products, and any other value
 * fetches student products, each for pageIndex.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PageFetchFlow(
    private val viewModel: PaymentPollViewModel,
    private val pageIndex: Int,
    private val selector: Byte
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (selector.toInt()) {
            0 -> {
                val api = viewModel.repository.service as FlowApi
                collector.emit(api.fetchOrderList(pageIndex, 20))
            }
            1 -> {
                val api = viewModel.repository.service as FlowApi
                collector.emit(api.fetchProducts(pageIndex))
            }
            else -> {
                val api = viewModel.repository.service as FlowApi
                collector.emit(api.fetchStudentProducts(pageIndex))
            }
        }
    }
}
