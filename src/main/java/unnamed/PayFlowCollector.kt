/*
 * Builds a cold flow that creates a pay order through the activity's payViewModel and collects it
 * into PayResultCollector. PayActivityLambda runs before the first value, and PayOrderErrorHandler
 * handles upstream failures.
 */
package unnamed

import com.renvenia.tac.ui.pay.PayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Creates the order for the chosen product of a pay type and hands it to PayResultCollector.
 * Kind 0 makes an Alipay order, any other kind a WeChat order. continuation is not kept.
 */
class PayFlowCollector(
    private val activity: PayActivity,
    private val payType: Int,
    private val productId: Int,
    continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored, so this object can be passed wherever a suspend block taking a
     * CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val vm = activity.payViewModel
                // The branches differ only in the last PayFlowSuspendLambda argument (0 or 1) and
                // the tag given to the three helpers (2 or 3).
                val paymentFlow = flow(PayFlowSuspendLambda(vm, productId, 0, payType, 0))
                    .onStart(PayActivityLambda(activity, null, 2) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(PayOrderErrorHandler(activity, null, 2) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                // Suspends until the flow completes. Because catch sees only upstream errors, an
                // exception thrown inside PayResultCollector propagates out of run.
                paymentFlow.collect(PayResultCollector(activity, 2))
            }
            else -> {
                val vm = activity.payViewModel
                val paymentFlow = flow(PayFlowSuspendLambda(vm, productId, 0, payType, 1))
                    .onStart(PayActivityLambda(activity, null, 3) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(PayOrderErrorHandler(activity, null, 3) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                paymentFlow.collect(PayResultCollector(activity, 3))
            }
        }
    }
}
