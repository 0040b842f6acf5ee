package unnamed

import com.renvenia.tac.ui.pay.PayPastPaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Requests the payment of a past paper through the activity's view model and hands the
 * results to the activity.
 */
class PayPastPaperCollector(
    val activity: PayPastPaperActivity,
    val paperId: Int,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 and other variants differ only in the last request argument and the codes
        // given to the start, error and result handlers.
        when (variant.toInt()) {
            0 -> flow(PayPastPaperRequest(activity.payViewModel, 1, paperId, activity.payType, null, 0))
                .onStart(PayPastPaperCollector2(activity, null, 1))
                .catch(PayErrorCoroutine(activity, null, 1))
                .collect(PayResultCollector2(activity, 3))

            else -> flow(PayPastPaperRequest(activity.payViewModel, 1, paperId, activity.payType, null, 1))
                .onStart(PayPastPaperCollector2(activity, null, 2))
                .catch(PayErrorCoroutine(activity, null, 2))
                .collect(PayResultCollector2(activity, 4))
        }
    }
}
