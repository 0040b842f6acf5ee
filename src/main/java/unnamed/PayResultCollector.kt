/*
 * Receives payment flow values for PayActivity and acts on them by id. Id 0 handles an Alipay
 * result event, 1 hands a WeChat result to the activity, 2 handles a created Alipay order, and any
 * other id handles a created WeChat order. Valid orders store their id and number as the
 * activity's pending order before payment starts; failures show a message and finish the activity.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.pay.PayAliOrderResponse
import com.renvenia.tac.model.bean.pay.PayWxOrderResponse
import com.renvenia.tac.ui.pay.PayActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PayResultCollector(val activity: PayActivity, val id: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id.toInt()) {
            0 -> {
                val alipayPayEvent = value as AlipayPayEvent
                // Events are ignored unless a payment flow is active and a payment is still
                // pending.
                if (activity.paymentFlowActive && activity.isPaymentPending()) {
                    val status = alipayPayEvent.resultStatus
                    // NOT_INSTALLED and 6001 show an error and finish. 9000 launches
                    // AppTaskCoroutine in the activity's lifecycle scope, 8000 only logs the
                    // result, and any other status shows the fail message with the status and
                    // memo.
                    if (status == "NOT_INSTALLED") {
                        activity.showErrorAndFinish(activity.getString(R.string.alipay_pay_test_not_installed))
                    } else if (status == "9000") {
                        @Suppress("UNCHECKED_CAST")
                        activity.lifecycleScope.launch(
                            block = AppTaskCoroutine(activity, 20) as suspend CoroutineScope.() -> Unit
                        )
                    } else if (status == "6001") {
                        activity.showErrorAndFinish(activity.getString(R.string.pay_cancelled))
                    } else if (status == "8000") {
                        Logger.i("PayActivity", "alipay processing result=" + (alipayPayEvent.result ?: ""))
                    } else {
                        // An empty memo is shown as "-" so the message always has a value for its
                        // last argument.
                        val memo = alipayPayEvent.memo ?: ""
                        activity.showErrorAndFinish(
                            activity.getString(
                                R.string.alipay_pay_test_result_fail,
                                status,
                                if (memo.isEmpty()) "-" else memo
                            )
                        )
                    }
                }
            }
            1 -> {
                activity.handleWeChatResult(value as WechatPayResult)
            }
            2 -> {
                val order = value as PayAliOrderResponse
                if (!order.isValid) {
                    activity.showErrorAndFinish(activity.getString(R.string.pay_create_order_failed))
                } else {
                    activity.onOrderCreated()
                    activity.pendingOrderId = order.id
                    activity.pendingOrderNo = order.order_no
                    AlipayHelper.checkAlipayInstalled(activity, order.resolveOrderInfo())
                }
            }
            else -> {
                val order = value as PayWxOrderResponse
                // On failure this path toasts, resets payment state and finishes instead of
                // calling showErrorAndFinish, and onOrderCreated is not called for WeChat orders.
                if (!order.isValid()) {
                    ToastHelper.showToast(0, activity.getString(R.string.pay_create_order_failed))
                    activity.resetPaymentState()
                    activity.finish()
                } else {
                    activity.pendingOrderId = order.id
                    activity.pendingOrderNo = order.order_no
                    // A false result from startPay is handled like an invalid order, but with the
                    // launch-failed message.
                    if (!WechatPay.startPay(activity, order.toWxPayOrder(WechatConfig.appId))) {
                        ToastHelper.showToast(0, activity.getString(R.string.pay_wechat_launch_failed))
                        activity.resetPaymentState()
                        activity.finish()
                    }
                }
            }
        }
    }
}
