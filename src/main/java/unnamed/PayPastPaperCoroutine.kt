package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The long-running work of PayPastPaperActivity; kind 0 loads the past-paper products and shows
 * the purchase dialog, kind 2 hands WeChat Pay results to the screen and kind 4 Alipay results
 * (both while the screen exists). continuation is not kept.
 */
class PayPastPaperCoroutine(
    private val activity: PayPastPaperActivity,
    continuation: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> flow<Any?> { emit(activity.payViewModel.repository.service.fetchProducts(PAST_PAPER_PRODUCTS)) }
                .onStart(PayPastPaperFlowLambda(activity, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                .catch(PayErrorCoroutine(activity, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                .collect(PayResultCollector2(activity, 0))
            2 -> activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventFlowHolder.sharedEventFlow.collect(PayResultCollector2(activity, 2))
            }
            else -> activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                AlipayHelper.events.collect(PayResultCollector2(activity, 1))
            }
        }
    }

    companion object {
        /** The product type of single past papers. */
        const val PAST_PAPER_PRODUCTS = 1
    }
}
