package unnamed

import com.renvenia.tac.ui.pay.PayPastPaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Requests the payment of a past paper through the activity's view model and hands the
 * results to the activity. productId is the chosen product; continuation is not kept.
 */
class PayPastPaperCollector(
    val activity: PayPastPaperActivity,
    val productId: Int,
    continuation: Any?,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 and other variants differ only in the last request argument and the codes
        // given to the start, error and result handlers.
        when (variant.toInt()) {
            0 -> flow(PayPastPaperRequest(activity.payViewModel, 1, productId, activity.paperId, null, 0))
                .onStart(PayPastPaperFlowLambda(activity, null, 1) as suspend FlowCollector<Any?>.() -> Unit)
                .catch(PayErrorCoroutine(activity, null, 1) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(PayResultCollector2(activity, 3))

            else -> flow(PayPastPaperRequest(activity.payViewModel, 1, productId, activity.paperId, null, 1))
                .onStart(PayPastPaperFlowLambda(activity, null, 2) as suspend FlowCollector<Any?>.() -> Unit)
                .catch(PayErrorCoroutine(activity, null, 2) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(PayResultCollector2(activity, 4))
        }
    }
}
