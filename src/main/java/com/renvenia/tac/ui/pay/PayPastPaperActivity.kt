/*
 * Handles buying a past paper chosen by the "paper_id" extra and takes its WeChat payment result,
 * with order state kept across recreation. initData restores the saved order fields and closes the
 * screen on an invalid paper id. It then checks an open order again, or launches
 * PayPastPaperCoroutine unless a "PayStudentPastDialogFragment" already exists. handleWeChatResult
 * accepts one result per order, either directly or through the result onResume takes from
 * EventFlowHolder.latestEvent. Cancel or failure shows a toast and resets state but keeps the
 * screen open.
 */
package com.renvenia.tac.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppTaskCoroutine
import unnamed.BaseActivity
import unnamed.EventFlowHolder
import unnamed.Logger3
import unnamed.MultiDispatchCallback
import unnamed.PayPastPaperCoroutine
import unnamed.PaymentPollViewModel
import unnamed.ToastUtils
import unnamed.HonorPushBinding
import unnamed.WechatPayResult

/**
 * 试卷支付页面，处理试卷购买和微信支付结果。
 */
class PayPastPaperActivity : BaseActivity<ViewBinding>() {

    /**
     * Filled by initView, or lazily through payViewModel if that is read first.
     */
    var viewModel: PaymentPollViewModel? = null

    /**
     * Read from the intent in initData and not saved, because the intent is read again after
     * recreation.
     */
    var paperId: Int = DEFAULT_VALUE
    var pendingOrderId: Int = DEFAULT_VALUE
    var pendingOrderNo: String = DEFAULT_VALUE_STR
    var paymentFlowActive: Boolean = false
    /**
     * Not saved, so a restored order may still take one result.
     */
    var resultHandled: Boolean = false
    var googleProductId: String = DEFAULT_VALUE_STR

    /** True while the paid state of the pending order is being checked. */
    var isPaying: Boolean = false

    /** The view model of the product, order and state calls (viewModel, made on first use). */
    val payViewModel: PaymentPollViewModel
        get() = viewModel ?: ViewModelProvider(this)[PaymentPollViewModel::class.java].also { viewModel = it }

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_pay, null, false)
            ?: throw NullPointerException("rootView")
        // activity_pay must have a LinearLayout root or this cast throws.
        return HonorPushBinding(view as LinearLayout, 2)
    }

    override fun initListener() {
        // Results are delivered only while this activity is at least STARTED.
        supportFragmentManager.setFragmentResultListener(
            "pay_purchase_request",
            this,
            MultiDispatchCallback(this, 19)
        )

        // Both coroutines are tied to lifecycleScope and end when the activity is destroyed.
        lifecycleScope.launch(block = PayPastPaperCoroutine(this, null, 4))

        lifecycleScope.launch(block = PayPastPaperCoroutine(this, null, TYPE_2))
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PaymentPollViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

        // The cache is cleared before handleWeChatResult runs, so the same event is not delivered
        // again.
        if (paymentFlowActive && isPaymentPending() && !resultHandled) {
            // 取出并清除缓存的微信支付结果
            EventFlowHolder.latestEvent?.let {
                EventFlowHolder.latestEvent = null
                Logger3.i("PayPastPaperActivity", "deliver pending wechat result errCode=${it.errCode}")
                handleWeChatResult(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // paperId, resultHandled and isPaying are not saved.
        outState.putInt(KEY_PENDING_ORDER_ID, pendingOrderId)
        outState.putString(KEY_PENDING_ORDER_NO, pendingOrderNo)
        outState.putBoolean(KEY_PAYMENT_FLOW_ACTIVE, paymentFlowActive)
        outState.putString(KEY_GOOGLE_PRODUCT_ID, googleProductId)
    }

    override fun initData(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            pendingOrderId = it.getInt(KEY_PENDING_ORDER_ID, DEFAULT_VALUE)
            pendingOrderNo = it.getString(KEY_PENDING_ORDER_NO) ?: DEFAULT_VALUE_STR
            paymentFlowActive = it.getBoolean(KEY_PAYMENT_FLOW_ACTIVE, false)
            googleProductId = it.getString(KEY_GOOGLE_PRODUCT_ID) ?: DEFAULT_VALUE_STR
        }

        // A missing "paper_id" reads as 0, which fails the check below. payId is only logged.
        paperId = intent.getIntExtra("paper_id", DEFAULT_VALUE)
        val payId = intent.getIntExtra("pay_id", DEFAULT_VALUE)

        Logger3.i("PayPastPaperActivity", "payId: $payId paperId: $paperId pendingOrderId: $pendingOrderId pendingOrderNo: $pendingOrderNo paymentFlowActive: $paymentFlowActive")

        if (paperId <= DEFAULT_VALUE) {
            ToastUtils.show(0, getString(R.string.pay_paper_invalid))
            finish()
            return
        }

        // A restored open order is checked again instead of opening the product flow.
        if (paymentFlowActive && isPaymentPending()) {
            resumePendingPayment()
            return
        }

        // A dialog already under this tag, such as one kept across recreation, stops a second
        // launch.
        if (supportFragmentManager.findFragmentByTag("PayStudentPastDialogFragment") != null) {
            return
        }

        lifecycleScope.launch(block = PayPastPaperCoroutine(this, null, 0))
    }

    fun handleWeChatResult(yx: WechatPayResult) {
        // The result is marked handled and the cache cleared before branching, so a repeated
        // delivery returns here.
        if (!paymentFlowActive || !isPaymentPending() || resultHandled) return
        resultHandled = true
        EventFlowHolder.latestEvent = null
        Logger3.i("PayPastPaperActivity", "handle wechat result errCode=${yx.errCode}")

        val errCode = yx.errCode
        var message = yx.message
        Logger3.i("PayPastPaperActivity", "handleWeChatPayResult: $errCode, message: $message")

        when (errCode) {
            // On success resultHandled stays true and the order state is kept.
            BaseResp.ErrCode.ERR_OK -> {
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = AppTaskCoroutine(this, 21) as suspend CoroutineScope.() -> Unit)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // The screen is not closed; after resetPaymentState the user can start another
                // order.
                ToastUtils.show(0, getString(R.string.pay_cancelled))
                resetPaymentState()
            }
            else -> {
                // A null or empty message shows as "-": errCode -1 with a null message formats
                // with (-1, "-").
                message = message ?: DEFAULT_VALUE_STR
                ToastUtils.show(0, getString(R.string.pay_wechat_result_failed, errCode, message.ifEmpty { "-" }))
                resetPaymentState()
            }
        }
    }

    fun isPaymentPending(): Boolean {
        // Both parts are needed: a blank order number or an id of 0 means no order.
        return pendingOrderNo.isNotBlank() && pendingOrderId > DEFAULT_VALUE
    }

    fun resetPaymentState() {
        // Here dismissDialogs only hides the loading dialog, so the product dialog stays.
        paymentFlowActive = false
        resultHandled = false
        googleProductId = DEFAULT_VALUE_STR
        pendingOrderNo = DEFAULT_VALUE_STR
        pendingOrderId = DEFAULT_VALUE
        dismissDialogs()
    }

    /** onStart of the product and order calls: shows the loading dialog until a result comes. */
    fun onFlowCallback() {
        showLoading()
    }

    /**
     * After recreation with an open order: the order's paid state is checked again (a WeChat
     * result cached meanwhile is delivered by onResume).
     */
    fun resumePendingPayment() {
        // A waiting cached result is left for onResume, so the order is not handled twice.
        if (EventFlowHolder.latestEvent != null) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = AppTaskCoroutine(this, 21) as suspend CoroutineScope.() -> Unit)
    }

    /** Hides the loading dialog; the product dialog stays open for another try. */
    fun dismissDialogs() {
        hideLoading()
    }

    companion object {
        /**
         * These keys must match between onSaveInstanceState and initData.
         */
        private const val KEY_PENDING_ORDER_ID = "state_pending_order_id"
        private const val KEY_PENDING_ORDER_NO = "state_pending_order_no"
        private const val KEY_PAYMENT_FLOW_ACTIVE = "state_payment_flow_active"
        private const val KEY_GOOGLE_PRODUCT_ID = "state_google_product_id"

        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_VALUE_STR = ""
        private const val TYPE_2: Byte = 2
    }
}
