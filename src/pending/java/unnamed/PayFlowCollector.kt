package unnamed

import com.renvenia.tac.ui.pay.PayActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class PayFlowCollector(
    private val activity: PayActivity,
    private val productId: Int,
    private val quantity: Int,
    private val kind: Byte
) {
    suspend fun run() {
        // Kind 0 passes 0 as the last PayOrderFlow argument and tag 2; any other kind passes 1 and
        // tag 3. The same tag goes to the start, error and result handlers.
        when (kind.toInt()) {
            0 -> {
                val vm = activity.payViewModel
                // catch only handles errors from upstream, so failures inside PayResultCollector
                // are not caught here.
                val paymentFlow = flow(PayOrderFlow(vm, productId, quantity, 0, 0))
                    .onStart(PayFlowStart(activity, 2))
                    .catch(PayOrderErrorHandler(activity, 2))
                paymentFlow.collect(PayResultCollector(activity, 2))
            }
            else -> {
                val vm = activity.payViewModel
                val paymentFlow = flow(PayOrderFlow(vm, productId, quantity, 0, 1))
                    .onStart(PayFlowStart(activity, 3))
                    .catch(PayOrderErrorHandler(activity, 3))
                paymentFlow.collect(PayResultCollector(activity, 3))
            }
        }
    }
}
