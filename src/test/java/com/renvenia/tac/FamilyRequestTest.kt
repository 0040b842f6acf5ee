/*
 * Runs a student's acceptance of a parent's link request from start to finish under Robolectric.
 * The registered helper creates each account through UserRepository. It requests an SMS code,
 * reads that code back from TestBackend, logs in, registers the role and returns the access token.
 * The test sends the parent's request with that token and signs the student in. The student then
 * accepts the request in the notifications screen's dialog, and the test checks the parent's name
 * both through the myparents call and on the screen that Settings opens.
 */
package com.renvenia.tac

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.renvenia.tac.SocialTestSupport.idle
import com.renvenia.tac.SocialTestSupport.signIn
import com.renvenia.tac.SocialTestSupport.tap
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.viewWithText
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.message.activity.NotificationsActivity
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HttpMethod
import unnamed.RequestHelper
import unnamed.TacAccountManager

/** A13 job 5: the student's side of a family link, a parent's request accepted and the parent listed. */
@RunWith(RobolectricTestRunner::class)
class FamilyRequestTest {

    @Before
    fun reset() {
        TestBackend.get()
        // Both account fields are cleared so that no session from an earlier test in this process
        // carries into this one.
        TacAccountManager.currentAccount = null
        TacAccountManager.cachedAccount = null
    }

    @After
    fun drain() {
        // The clear runs on its own thread while this thread calls idle(20) between 10 ms sleeps,
        // so the main looper keeps turning until that thread has ended.
        kotlin.concurrent.thread { runBlocking { UserAccountDataStore.clear() } }.also { while (it.isAlive) { idle(20); Thread.sleep(10) } }
    }

    /** A new account of this role; returns its token. */
    private fun registered(phone: String, role: String): String = runBlocking {
        val repo = UserRepository()
        repo.sendVerificationCode(phone, "86")
        // The login code is the one TestBackend last recorded under the country code joined to the
        // phone, for example "86" + "13712340031".
        val account = repo.login(TestBackend.get().lastSmsCode("86$phone"), phone, "86", "")
        // The new token goes in as a Bearer header, and the role string passes through as given,
        // "parent" or "student" in this test.
        repo.register(role, 1, mapOf("Authorization" to "Bearer ${account.access_token}"))
        account.access_token
    }

    @Test
    fun studentAcceptsTheParentsRequestAndSeesTheParent() {
        // Only the parent's token is kept, because the student signs in later through signIn.
        val parentToken = registered("13712340031", "parent")
        registered("13712340032", "student")
        // The request the parent's BindChildActivity sends for this phone.
        runBlocking {
            // The request names the student by phone and country code and is authorized with the
            // parent's token.
            RequestHelper().postWithContext("/api/v1/parent-student/request_v2", mapOf("phone" to "13712340032", "phone_code" to "86"),
                mapOf("Authorization" to "Bearer $parentToken"), true, HttpMethod.POST)
        }
        signIn("13712340032")

        // The request shows in the student's notifications; tapping it offers to accept.
        val inbox = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val body = "User0031 wants to link accounts with you"
        // On failure the message lists the texts on screen, which shows what the inbox held
        // instead of the expected line.
        assertTrue(texts(inbox.window.decorView).toString(), waitUntil { viewWithText(inbox.window.decorView, body) != null })
        tap(viewWithText(inbox.window.decorView, body)!!)
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The acceptance is confirmed on the server side: the wait holds until the myparents
        // response names the parent.
        assertTrue(waitUntil { callApi("/api/v1/parent-student/myparents", emptyMap(), HttpMethod.GET).contains("User0031") })

        // Settings → my parents lists the parent.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.window.decorView.findViewById<View>(R.id.tvMyParent).performClick()
        idle()
        // The click only starts an activity, so the started intent's class is checked and that
        // same intent then builds MyParentActivity.
        val open = shadowOf(settings).nextStartedActivity
        assertEquals(MyParentActivity::class.java.name, open.component?.className)
        val parents = Robolectric.buildActivity(MyParentActivity::class.java, open).setup().get()
        // The parent's name must appear among the screen's texts once the list has loaded.
        assertTrue(texts(parents.window.decorView).toString(), waitUntil { texts(parents.window.decorView).contains("User0031") })
    }
}
