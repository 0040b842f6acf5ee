package com.renvenia.tac

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppApiRepository

/** A10 jobs: the institution and student product dialogs make orders, my orders lists and continues them, entitlements on the user page. */
@RunWith(RobolectricTestRunner::class)
class PayOrdersTest {
    private fun orders() = runBlocking { AppApiRepository(0).fetchOrderList(1, 20) }.list

    private fun installAlipay() {
        val pm = RuntimeEnvironment.getApplication().packageManager
        shadowOf(pm).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
    }

    /** Opens PayActivity of this type, waits for its product dialog and returns the dialog's texts after it listed the products. */
    private fun openDialog(type: Int, tag: String): Pair<FragmentActivity, DialogFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("type", type)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null })
        idle()
        return activity to activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Job 1, type 2: the institution dialog lists the server's products; paying makes an order that stays unpaid. */
    @Test
    fun institutionDialogListsProductsAndMakesAnOrder() {
        SignedInSession.signIn("13600000001")
        installAlipay()
        val before = orders().size
        val (_, dialog) = openDialog(2, "PayInstitutionInteractDialogFragment")
        val shown = SignedInSession.texts(dialog.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("30.00", "298.00")))
        // The yearly plan is preselected; the user picks the chat pack.
        SocialTestSupport.tap(SocialTestSupport.viewWithText(dialog.requireView(), "Chat pack")!!)
        dialog.requireView().findViewById<TextView>(R.id.btnPurchase).performClick()
        idle(200)
        assertTrue(waitUntil { orders().size == before + 1 })
        assertEquals("Chat pack", orders().first().product_name)
        assertEquals("", orders().first().pay_time)
    }

    /** Job 1, types 3 and 4: the institution's paper plan lists the combo papers only, the parent's translation plan the translation only. */
    @Test
    fun productDialogsListTheProductsOfTheirType() {
        val prices = listOf("68.00", "12.00", "18.00", "30.00", "298.00")
        for ((phone, type, own) in listOf(Triple("13700000001", 3, "18.00"), Triple("13900000001", 4, "12.00"))) {
            SignedInSession.signIn(phone)
            val shown = SignedInSession.texts(openDialog(type, "PayProductDialogFragment").second.requireView())
            assertEquals(shown.toString(), listOf(own), shown.filter { it in prices })
        }
    }

    /** Job 1, types 5/6: the student dialog lists the products of its tab; paying makes an order for the chosen one. */
    @Test
    fun studentDialogListsProductsAndMakesAnOrder() {
        SignedInSession.signIn("13800000003")
        installAlipay()
        val before = orders().size
        val (_, dialog) = openDialog(6, "PayStudentProductDialogFragment")
        val shown = SignedInSession.texts(dialog.requireView())
        // Type 6 opens the practice tab: past papers and combo papers.
        assertTrue(shown.toString(), shown.containsAll(listOf("68.00", "18.00")))
        dialog.requireView().findViewById<TextView>(R.id.btnPurchase).performClick()
        idle(200)
        assertTrue(waitUntil { orders().size == before + 1 })
        assertEquals("Competition past papers", orders().first().product_name)
    }

    /** Job 5: my orders lists an unpaid order; a tap continues it on PayActivity with its product chosen. */
    @Test
    fun myOrdersListsAndContinuesAnUnpaidOrder() {
        SignedInSession.signIn("13900000001")
        val order = runBlocking { AppApiRepository(0).createWxOrder(2, 0, 4) }.order_no
        val activity = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(SignedInSession.shown(activity).toString(), waitUntil { listTexts(root, order)?.contains("Translate") == true })
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, next.component?.className)
        assertEquals(4, next.getIntExtra("type", 0))
        assertEquals(2, next.getIntExtra("selected_product_id", 0))
    }

    /** Job 5: a new user's orders page shows its empty row, not the failure row. */
    @Test
    fun newUsersOrdersShowTheEmptyState() {
        SignedInSession.signIn("13712340071")
        val activity = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        assertTrue(SignedInSession.shown(activity).toString(), waitUntil { SignedInSession.shown(activity).contains("Nothing here yet") })
        assertFalse(SignedInSession.shown(activity).contains("Failed to load, tap to retry"))
    }

    /** Job 5: with the server out of reach the empty orders page shows its failure row; a tap on it loads the orders again. */
    @Test
    fun failedOrdersShowTheFailureRowAndRetry() {
        SignedInSession.signIn("13900000001")
        val order = runBlocking { AppApiRepository(0).createWxOrder(2, 0, 4) }.order_no
        val base = System.getProperty("tac.base_url")
        System.setProperty("tac.base_url", "http://127.0.0.1:1")
        val activity = try {
            Robolectric.buildActivity(MyOrderActivity::class.java).setup().get().also { activity ->
                assertTrue(SignedInSession.shown(activity).toString(),
                    waitUntil { SignedInSession.shown(activity).contains("Failed to load, tap to retry") })
            }
        } finally {
            System.setProperty("tac.base_url", base)
        }
        val root = activity.window.decorView
        SocialTestSupport.tap(SocialTestSupport.viewWithText(root, "Failed to load, tap to retry")!!)
        assertTrue(SignedInSession.shown(activity).toString(), waitUntil { listTexts(root, order)?.contains("Translate") == true })
    }

    /** Job 6: a translation the test marks paid shows its expiry on the own page; the unpaid combo shows expired. */
    @Test
    fun paidEntitlementShowsItsExpiry() {
        val me = SocialTestSupport.signIn("7700900003", "44")
        fun page() = Robolectric.buildActivity(UserCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java).putExtra("userId", me)).setup().get()
        val expired = RuntimeEnvironment.getApplication().getString(R.string.pay_expired)
        val first = page()
        val translate = first.window.decorView.findViewById<TextView>(R.id.tvStudentTranslateDate)
        assertTrue(waitUntil { translate.text.toString() == expired })

        val order = runBlocking { AppApiRepository(0).createWxOrder(2, 0, 5) }
        assertTrue(TestBackend.get().markOrderPaid(order.order_no))
        val again = page().window.decorView
        val paid = again.findViewById<TextView>(R.id.tvStudentTranslateDate)
        val year = java.time.LocalDate.now().plusDays(30).year.toString()
        assertTrue(paid.text.toString(), waitUntil { paid.text.toString().contains(year) })
        assertEquals(expired, again.findViewById<TextView>(R.id.tvStudentPaperDate).text.toString())
        assertNotEquals(expired, paid.text.toString())
    }
    /** Job 6: on the own page of a student, the combo row opens PayActivity type 6 and the translation row type 5. */
    @Test
    fun payRowsOpenPayActivity() {
        val me = SocialTestSupport.signIn("7700900003", "44")
        val page = Robolectric.buildActivity(UserCenterActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java).putExtra("userId", me)).setup().get()
        val translate = page.window.decorView.findViewById<TextView>(R.id.tvStudentTranslateDate)
        assertTrue(waitUntil { translate.text.isNotEmpty() })
        assertTrue(SignedInSession.shown(page).contains("Translate"))
        for ((row, type) in listOf(R.id.llStudentCombo to 6, R.id.llStudentTranslate to 5)) {
            SocialTestSupport.tap(page.window.decorView.findViewById(row))
            val next = shadowOf(page).nextStartedActivity
            assertEquals(PayActivity::class.java.name, next?.component?.className)
            assertEquals(type, next.getIntExtra("type", 0))
        }
    }
}
