/*
 * Runs a WeChat payment screen whose order state survives recreation. initData restores the
 * pending order id, order number, flow flag and Google product id that onSaveInstanceState wrote,
 * then finishes, checks an open order again, or launches PayStatusCoroutine for the "type" extra.
 * handleWeChatResult is the single gate for a WeChat result, whether it is called directly or from
 * onResume with the result cached in EventFlowHolder.latestEvent. resultHandled lets each order
 * take one result. On success a coroutine is launched; on cancel or failure a toast is shown, the
 * order state is cleared and the screen closes.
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
import unnamed.PayCollectorJob
import unnamed.PayStatusCoroutine
import unnamed.PaymentPollViewModel
import unnamed.ToastUtils
import unnamed.HonorPushBinding
import unnamed.WechatPayResult

/**
 * 支付页面Activity，处理微信支付结果和页面状态恢复。
 */
class PayActivity : BaseActivity<ViewBinding>() {

    /**
     * Filled by initView; it stays nullable so payViewModel can create and store it if it is read
     * first.
     */
    var viewModel: PaymentPollViewModel? = null

    /**
     * An order counts as pending only when both this id is above 0 and the order number is not
     * blank.
     */
    var pendingOrderId: Int = DEFAULT_VALUE
    var pendingOrderNo: String = DEFAULT_VALUE_STR
    /**
     * Set by onOrderCreated and cleared by resetPaymentState or showOrderError; it is saved across
     * recreation.
     */
    var paymentFlowActive: Boolean = false
    /**
     * Not written to the saved bundle, so after recreation it starts false and the restored order
     * can still take one result.
     */
    var resultHandled: Boolean = false
    /**
     * Carried through saved state and cleared by resetPaymentState.
     */
    var googleProductId: String = DEFAULT_VALUE_STR

    /** True while the paid state of the pending order is being checked. */
    var isPaying: Boolean = false

    /** The view model of the product, order and state calls (viewModel, made on first use). */
    val payViewModel: PaymentPollViewModel
        get() = viewModel ?: ViewModelProvider(this)[PaymentPollViewModel::class.java].also { viewModel = it }

    /**
     * The inflated root is cast to LinearLayout, so activity_pay must have one at its root or the
     * cast throws.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_pay, null, false)
            ?: throw NullPointerException("rootView")
        return HonorPushBinding(view as LinearLayout, 2)
    }

    override fun initListener() {
        // Results for "pay_purchase_request" reach the callback only while this activity is at
        // least STARTED.
        supportFragmentManager.setFragmentResultListener(
            "pay_purchase_request",
            this,
            MultiDispatchCallback(this, 18)
        )

        // Both jobs run in lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch(block = PayCollectorJob(this, TYPE_3))

        lifecycleScope.launch(block = PayCollectorJob(this, TYPE_1))
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PaymentPollViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

        // The cached event is cleared before it is handled, so a later onResume cannot deliver it
        // twice. If the guard fails, the event is left in place.
        if(paymentFlowActive && isPaymentPending() && !resultHandled){
            // 取出并清除缓存的微信支付结果
            EventFlowHolder.latestEvent?.let {
                EventFlowHolder.latestEvent = null
                Logger3.i("PayActivity", "deliver pending wechat result errCode=${it.errCode}")
                handleWeChatResult(it)
            }
        }
    }

    /**
     * resultHandled and isPaying are not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PENDING_ORDER_ID, pendingOrderId)
        outState.putString(KEY_PENDING_ORDER_NO, pendingOrderNo)
        outState.putBoolean(KEY_PAYMENT_FLOW_ACTIVE, paymentFlowActive)
        outState.putString(KEY_GOOGLE_PRODUCT_ID, googleProductId)

    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no saved state the defaults (0, "", false) keep isPaymentPending false on a fresh
        // start.
        savedInstanceState?.let {
            pendingOrderId = it.getInt(KEY_PENDING_ORDER_ID, DEFAULT_VALUE)
            pendingOrderNo = it.getString(KEY_PENDING_ORDER_NO) ?: DEFAULT_VALUE_STR
            paymentFlowActive = it.getBoolean(KEY_PAYMENT_FLOW_ACTIVE, false)
            googleProductId = it.getString(KEY_GOOGLE_PRODUCT_ID) ?: DEFAULT_VALUE_STR
        }

        val type = intent.getIntExtra("type", -1)
        Logger3.i("PayActivity", "type: $type pendingOrderId: $pendingOrderId pendingOrderNo: $pendingOrderNo paymentFlowActive: $paymentFlowActive")

        // A missing "type" extra reads as -1, and -1 <= 0, so the screen closes. A type of 0 also
        // closes it.
        if (type <= DEFAULT_VALUE) {
           finish()
        } else if (paymentFlowActive && isPaymentPending()) {
            resumePendingPayment()
        } else {
            lifecycleScope.launch(block = PayStatusCoroutine(type, this))
        }
    }

    fun showErrorAndFinish(message: String) {
        dismissDialogs()
        ToastUtils.show(0, message)
        resetPaymentState()
        // When a fragment tagged "PayInstitutionInteractDialogFragment" is present, the activity
        // stays open for it.
        if (supportFragmentManager.findFragmentByTag("PayInstitutionInteractDialogFragment") == null) {
            finish()
        }
    }

    fun handleWeChatResult(yx: WechatPayResult) {
        // resultHandled is set and the cache cleared before any branch runs, so a repeated
        // delivery returns here.
        if (!paymentFlowActive || !isPaymentPending() || resultHandled) return
        resultHandled = true
        EventFlowHolder.latestEvent = null
        Logger3.i("PayActivity", "handle wechat result errCode=${yx.errCode}")

        val errCode = yx.errCode
        var message = yx.message
        Logger3.i("PayActivity", "handleWeChatPayResult: $errCode, message: $message")

        when (errCode) {
            // Order state is not reset on success, and resultHandled stays true.
            BaseResp.ErrCode.ERR_OK -> {
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = AppTaskCoroutine(this, 20) as suspend CoroutineScope.() -> Unit)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                val errorMsg = getString(R.string.pay_cancelled)
                showErrorAndFinish(message = errorMsg)
            }
            else -> {
                // A null or empty message is shown as "-": errCode -1 with a null message formats
                // with (-1, "-").
                message = message ?: DEFAULT_VALUE_STR
                val errorMsg = getString(R.string.pay_wechat_result_failed, errCode, message.ifEmpty { "-" })
                showErrorAndFinish(message = errorMsg)
            }
        }
    }

    fun isPaymentPending(): Boolean {
        // Example: order number "A1" with id 0 gives false, because the id must be above 0.
        return pendingOrderNo.isNotBlank() && pendingOrderId > DEFAULT_VALUE
    }

    fun resetPaymentState() {
        // isPaying is left unchanged; dismissDialogs also closes the product dialogs and the
        // loading dialog.
        paymentFlowActive = false
        resultHandled = false
        googleProductId = DEFAULT_VALUE_STR
        pendingOrderNo = DEFAULT_VALUE_STR
        pendingOrderId = DEFAULT_VALUE
        dismissDialogs()
    }

    /** onStart of the product and order calls: shows the loading dialog until a result comes. */
    fun handleFlowEvent() {
        showLoading()
    }

    /** An order was made and its payment is about to start: the flow waits for its result. */
    fun onOrderCreated() {
        // resultHandled is cleared so a new order can take its result even after an earlier one
        // was handled.
        paymentFlowActive = true
        resultHandled = false
    }

    /**
     * An order could not be made: the message is shown and the product dialog stays open for
     * another try.
     */
    fun showOrderError(message: String) {
        // Unlike resetPaymentState, googleProductId is kept and no product dialog is dismissed.
        hideLoading()
        ToastUtils.show(0, message)
        paymentFlowActive = false
        resultHandled = false
        pendingOrderNo = DEFAULT_VALUE_STR
        pendingOrderId = DEFAULT_VALUE
    }

    /**
     * After recreation with an open order: the order's paid state is checked again (a WeChat
     * result cached meanwhile is delivered by onResume).
     */
    fun resumePendingPayment() {
        // A waiting cached result is left for onResume to pass to handleWeChatResult, so the order
        // is not handled twice.
        if (EventFlowHolder.latestEvent != null) return
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = AppTaskCoroutine(this, 20) as suspend CoroutineScope.() -> Unit)
    }

    /** Closes the product dialogs and the loading dialog. */
    fun dismissDialogs() {
        // Fragments under these tags that are not DialogFragments are skipped by the safe cast.
        // dismissAllowingStateLoss still works after state has been saved.
        for (tag in arrayOf("PayProductDialogFragment", "PayStudentProductDialogFragment")) {
            (supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)
                ?.dismissAllowingStateLoss()
        }
        hideLoading()
    }

    companion object {
        /**
         * These keys link onSaveInstanceState to initData; renaming one on only one side loses
         * that value.
         */
        private const val KEY_PENDING_ORDER_ID = "state_pending_order_id"
        private const val KEY_PENDING_ORDER_NO = "state_pending_order_no"
        private const val KEY_PAYMENT_FLOW_ACTIVE = "state_payment_flow_active"
        private const val KEY_GOOGLE_PRODUCT_ID = "state_google_product_id"

        /**
         * 0 also means "no order" for pendingOrderId.
         */
        const val DEFAULT_VALUE = 0
        private const val DEFAULT_VALUE_STR = ""
        private const val TYPE_1: Byte = 1
        private const val TYPE_3: Byte = 3
    }


}
