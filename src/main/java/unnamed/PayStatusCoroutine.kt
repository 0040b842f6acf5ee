/*
 * Runs one page-fetch flow for the pay screen and passes each emitted value to a product-group
 * collector. The start handler, error handler and collector all act on the activity. Only the
 * integer variant passed to each of them differs by pay type.
 */
package unnamed

import com.renvenia.tac.ui.pay.PayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class PayStatusCoroutine(
    private val payType: Int,
    private val payActivity: PayActivity
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Pay types 5 and 6 use fetch variant 2 with variant 0 for the handlers and collector.
        // Every other pay type, including unknown ones, uses variant 1 for all four.
        if (payType == 5 || payType == 6) {
            val viewModel = payActivity.payViewModel
            // onStart runs before the first fetch. catch handles only exceptions from the fetch
            // and onStart stages, not those thrown inside the collector.
            flow(PageFetchFlow(viewModel, payType, 2))
                .onStart(PayActivityLambda(payActivity, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                .catch(PayOrderErrorHandler(payActivity, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(ProductGroupCollector(payActivity, payType, 0))
        } else {
            val viewModel = payActivity.payViewModel
            flow(PageFetchFlow(viewModel, payType, 1))
                .onStart(PayActivityLambda(payActivity, null, 1) as suspend FlowCollector<Any?>.() -> Unit)
                .catch(PayOrderErrorHandler(payActivity, null, 1) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(ProductGroupCollector(payActivity, payType, 1))
        }
    }
}
