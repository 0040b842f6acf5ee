/*
 * Coroutine body for PayActivity, chosen by op. Ops 0 and 2 collect payment events from
 * AlipayHelper or the shared event flow into a PayResultCollector. Ops 1 and 3 pass a job for op 0
 * or op 2 to LifecycleHelper.runWithLifecycle.
 */
package unnamed

import com.renvenia.tac.ui.pay.PayActivity
import kotlinx.coroutines.CoroutineScope

class PayCollectorJob(
    private val payActivity: PayActivity,
    private val op: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (op.toInt()) {
            0 -> {
                val collector = PayResultCollector(payActivity, 0)
                // collect suspends this coroutine while events arrive.
                AlipayHelper.events.collect(collector)
            }
            1 -> {
                LifecycleHelper.runWithLifecycle(payActivity, PayCollectorJob(payActivity, 0))
            }
            2 -> {
                val collector = PayResultCollector(payActivity, 1)
                EventFlowHolder.sharedEventFlow.collect(collector)
            }
            else -> {
                LifecycleHelper.runWithLifecycle(payActivity, PayCollectorJob(payActivity, 2))
            }
        }
    }
}
