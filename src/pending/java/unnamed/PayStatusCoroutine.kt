package unnamed

import com.renvenia.tac.ui.pay.PayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Pay types 5 and 6 use fetch variant 2 with handler variant 0. All other types use variant 1.
 */
class PayStatusCoroutine(
    private val payType: Int,
    private val payActivity: PayActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (payType == 5 || payType == 6) {
            val viewModel = payActivity.payViewModel
            // onStart runs before the fetch. catch handles upstream errors only, not exceptions
            // thrown by the collector.
            flow(PageFetchFlow(viewModel, payType, 2))
                .onStart(PayStartHandler(payActivity, 0))
                .catch(PayOrderErrorHandler(payActivity, 0))
                .collect(ProductGroupCollector(payActivity, payType, 0))
        } else {
            val viewModel = payActivity.payViewModel
            flow(PageFetchFlow(viewModel, payType, 1))
                .onStart(PayStartHandler(payActivity, 1))
                .catch(PayOrderErrorHandler(payActivity, 1))
                .collect(ProductGroupCollector(payActivity, payType, 1))
        }
    }
}
