package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Creates the order for one past paper: kind 0 an Alipay order, any other kind a WeChat order,
 * for productId (quantity copies, always 1) and paperId. continuation is not kept.
 */
class PayPastPaperRequest(
    private val viewModel: PaymentPollViewModel,
    private val quantity: Int,
    private val productId: Int,
    private val paperId: Int,
    continuation: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val api = viewModel.repository.service
        when (kind.toInt()) {
            0 -> collector.emit(api.createAliOrder(productId, paperId, 0))
            else -> collector.emit(api.createWxOrder(productId, paperId, 0))
        }
    }
}
