/*
 * Emits one order-creation response into a flow through the view model's service, cast to
 * RetrofitApiService. Id 0 calls createAliOrder and any other id calls createWxOrder, both with
 * the course id, page size and page index fixed at construction.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PayFlowSuspendLambda(
    val viewModel: PaymentPollViewModel,
    val courseId: Int,
    val pageSize: Int,
    val pageIndex: Int,
    val id: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (id.toInt()) {
            0 -> collector.emit(
                (viewModel.service.service as RetrofitApiService).createAliOrder(courseId, pageSize, pageIndex)
            )
            else -> collector.emit(
                (viewModel.service.service as RetrofitApiService).createWxOrder(courseId, pageSize, pageIndex)
            )
        }
    }
}
