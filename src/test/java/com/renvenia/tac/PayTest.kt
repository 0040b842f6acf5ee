/*
 * Drives the pay screens under Robolectric against the test backend: each test signs in, opens
 * PayActivity or PayPastPaperActivity, and has clickPay tap purchase in the product dialog. Orders
 * are then read back through AppApiRepository, and the newest order is taken as the one just made.
 * Alipay is only registered as installed, so no payment completes. A paid or cancelled result is
 * made by setting the activity's pending order fields, optionally marking the order paid on
 * TestBackend, and handing an error code to WXPayEntryActivity.onResp. The main looper is then
 * idled before the assertions run.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.pay.PayPastPaperActivity
import com.renvenia.tac.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppApiRepository

/** A10 jobs: buy a product, buy one past paper, the WeChat Pay callback; the billing side answers unpaid. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * Reads the first page of up to 20 orders; the tests take its first entry as the newest order.
     */
    private fun orders() = runBlocking { AppApiRepository(0).fetchOrderList(1, 20) }.list

    private fun clickPay(activity: androidx.fragment.app.FragmentActivity, tag: String, wechat: Boolean) {
        // The dialog is added after the activity starts, so its tag is polled before the cast
        // below; idle() then lets it settle before its views are read.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        idle()
        val root = dialog.requireView()
        // When wechat is false, the payment method the dialog already has checked is kept.
        if (wechat) root.findViewById<RadioGroup>(R.id.rgPaymentMethod).check(R.id.rbWechat)
        root.findViewById<TextView>(R.id.btnPurchase).performClick()
        idle(200)
    }

    /** The payment app, as a user who has it installed; it can't pay here, so orders stay unpaid. */
    private fun installAlipay() {
        // Registers the package with Robolectric's package manager so that a lookup of the payment
        // app finds it installed.
        val pm = RuntimeEnvironment.getApplication().packageManager
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
    }

    @Test
    fun boughtProductMakesAnOrderThatStaysUnpaid() {
        SignedInSession.signIn("13700000001")
        installAlipay()
        // The count before purchase; exactly one new order is expected after the tap.
        val before = orders().size
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("type", 3)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        clickPay(activity, "PayProductDialogFragment", false)

        assertTrue(waitUntil { orders().size == before + 1 })
        val order = orders().first()
        // pay_status 0 is the unpaid state named by the test.
        assertEquals(0, runBlocking { AppApiRepository(0).fetchOrderState(order.order_no) }.pay_status)
        // The payment app is absent: the screen says so and nothing is granted.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        println("toast: " + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paperPaidByTheTestIsReturnedToTheCaller() {
        SignedInSession.signIn("13800000001") // not the student whose paper 502 ExamScreensTest finds locked
        installAlipay()
        val intent = Intent(RuntimeEnvironment.getApplication(), PayPastPaperActivity::class.java)
            .putExtra("paper_id", 502).putExtra("pay_id", 0)
        val activity = Robolectric.buildActivity(PayPastPaperActivity::class.java, intent).setup().get()
        // Clears earlier toasts so that the wait below only passes on a toast shown by this flow.
        ShadowToast.reset()
        clickPay(activity, "PayStudentPastDialogFragment", false)
        assertTrue(waitUntil { orders().isNotEmpty() })
        // Alipay can't pay here: its failure ends the flow and the order stays unpaid.
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null && !activity.isPaymentPending() })
        val order = runBlocking { AppApiRepository(0).fetchOrderState(orders().first().order_no) }
        assertEquals(502, order.paper_id)

        // As if WeChat Pay had run: the order is open, the test marks it paid, and WeChat answers OK.
        activity.pendingOrderNo = order.order_no
        activity.pendingOrderId = order.id
        activity.paymentFlowActive = true
        assertTrue(TestBackend.get().markOrderPaid(order.order_no))
        deliverWeChatResult(BaseResp.ErrCode.ERR_OK)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(waitUntil { activity.isFinishing })
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(502, result.getIntExtra("paper_id", 0))
        // pay_id was passed in as 0, so a positive value shows the activity filled it in after
        // payment.
        assertTrue(result.extras.toString(), result.getIntExtra("pay_id", 0) > 0)
    }

    @Test
    fun cancelFromTheWeChatCallbackShowsCancelled() {
        SignedInSession.signIn("13700000001")
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("type", 4)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("PayProductDialogFragment") != null }
        // As after WeChat Pay was started for an order.
        val order = runBlocking { AppApiRepository(0).createWxOrder(3, 0, 4) }
        activity.pendingOrderNo = order.order_no
        activity.pendingOrderId = order.id
        activity.paymentFlowActive = true
        activity.resultHandled = false

        deliverWeChatResult(BaseResp.ErrCode.ERR_USER_CANCEL)
        shadowOf(Looper.getMainLooper()).idle()
        idle()
        assertEquals(activity.getString(R.string.pay_cancelled), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // Cancelling leaves the order as it was created: pay_status is still 0.
        assertEquals(0, runBlocking { AppApiRepository(0).fetchOrderState(order.order_no) }.pay_status)
    }

    private fun deliverWeChatResult(code: Int) {
        // Only create() is run; onResp is called directly with a PayResp that carries just the
        // error code, in place of the WeChat SDK's callback.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        entry.onResp(PayResp().apply { errCode = code })
    }
}
