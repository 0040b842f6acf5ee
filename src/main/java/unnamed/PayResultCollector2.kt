/*
 * Receives the values of several payment flows for PayPastPaperActivity, with kind choosing how
 * each value is read: 0 a product list, 1 an Alipay event, 2 a WeChat result, 3 an Alipay order
 * and any other value a WeChat order. An order response first stores pendingOrderId and
 * pendingOrderNo on the activity and then starts the payment app. Payment failures show a toast
 * and call resetPaymentState to end the attempt. An empty product list instead closes the
 * activity.
 */
package unnamed

import android.os.Bundle
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.pay.PayAliOrderResponse
import com.renvenia.tac.model.bean.pay.PayWxOrderResponse
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PayResultCollector2(
    val activity: PayPastPaperActivity,
    val kind: Byte,
) : FlowCollector<Any?> {

    /**
     * Each branch casts value to the type its kind expects, so a value of another type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val products = value as List<*>
                activity.hideLoading()
                // With no products there is nothing to buy, so the screen closes after the toast.
                if (products.isEmpty()) {
                    ToastUtils.showToast(0, activity.getString(R.string.pay_products_empty))
                    activity.finish()
                    return
                }
                // The tag check means a repeated emission while the dialog is still attached adds
                // no second dialog.
                if (activity.supportFragmentManager
                        .findFragmentByTag("PayStudentPastDialogFragment") == null
                ) {
                    // This is -1 when the intent carries no preselected product.
                    val selectedProductId = activity.intent.getIntExtra("selected_product_id", -1)
                    val paperId = activity.paperId
                    val dialog = PayStudentPastDialogFragment()
                    val args = Bundle()
                    // The dialog gets the list as a Gson JSON string next to the paper and product
                    // ids.
                    args.putString("products_json", JsonUtils.gson.toJson(products))
                    args.putInt("paper_id", paperId)
                    args.putInt("selected_product_id", selectedProductId)
                    dialog.arguments = args
                    dialog.show(activity.supportFragmentManager, "PayStudentPastDialogFragment")
                }
            }
            1.toByte() -> {
                val event = value as AlipayPayEvent
                // The event is dropped unless a payment flow is active and still pending, so
                // events arriving outside an attempt do nothing.
                if (!activity.paymentFlowActive || !activity.isPaymentPending()) return
                val resultStatus = event.resultStatus
                val status = event.resultStatus
                // NOT_INSTALLED is handled first and returns, so it never reaches the status-code
                // branches below.
                when (resultStatus) {
                    "NOT_INSTALLED" -> {
                        ToastUtils.showToast(0, activity.getString(R.string.alipay_pay_test_not_installed))
                        activity.resetPaymentState()
                        return
                    }
                }
                when (status) {
                    "9000" -> {
                        // The server's order state decides, as for a WeChat result.
                        @Suppress("UNCHECKED_CAST")
                        activity.lifecycleScope.launch(block = AppTaskCoroutine(activity, 21) as suspend CoroutineScope.() -> Unit)
                    }
                    "6001" -> {
                        ToastUtils.showToast(0, activity.getString(R.string.pay_cancelled))
                        activity.resetPaymentState()
                    }
                    "8000" -> {
                        // This status only logs, and the state is not reset, so the payment stays
                        // pending for a later result.
                        Logger3.info("PayPastPaperActivity", "alipay processing result=${event.result.orEmpty()}")
                    }
                    else -> {
                        // The memo falls back to "-" when it is null or empty, so a null memo
                        // shows "-" in the message.
                        ToastUtils.showToast(
                            0,
                            activity.getString(
                                R.string.alipay_pay_test_result_fail,
                                status,
                                event.memo.orEmpty().ifEmpty { "-" }
                            )
                        )
                        activity.resetPaymentState()
                    }
                }
            }
            2.toByte() -> {
                val result = value as WechatPayResult
                activity.handleWeChatResult(result)
            }
            3.toByte() -> {
                val response = value as PayAliOrderResponse
                // An invalid order returns before any pending order is stored.
                if (!response.isValid) {
                    ToastUtils.showToast(0, activity.getString(R.string.pay_create_order_failed))
                    activity.resetPaymentState()
                    return
                }
                // The order id and number are set before the Alipay call, so they are in place
                // when its result is handled.
                activity.pendingOrderId = response.id
                activity.pendingOrderNo = response.order_no
                AlipayHelper.checkAlipayInstalled(activity, response.resolveOrderInfo())
            }
            else -> {
                val response = value as PayWxOrderResponse
                if (!response.isValid()) {
                    ToastUtils.showToast(0, activity.getString(R.string.pay_create_order_failed))
                    activity.resetPaymentState()
                    return
                }
                activity.pendingOrderId = response.id
                activity.pendingOrderNo = response.order_no
                // startPay returning false means WeChat was not launched, so the attempt is reset
                // at once.
                if (!WechatPay.startPay(activity, response.toWxPayOrder(WechatConfig.appId))) {
                    ToastUtils.showToast(0, activity.getString(R.string.pay_wechat_launch_failed))
                    activity.resetPaymentState()
                }
            }
        }
    }
}
