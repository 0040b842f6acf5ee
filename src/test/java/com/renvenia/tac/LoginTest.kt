/*
 * Drives the login screen under Robolectric against TestBackend and checks where each sign-in
 * lands. Before and after every test, the in-memory accounts in TacAccountManager and the stored
 * account in UserAccountDataStore are cleared, so no session carries from one test to the next. A
 * phone login runs in a fixed order. The phone is typed and a code requested, then the test polls
 * TestBackend until it has recorded a code under the country code joined to the phone, and only
 * then types that code and taps log in. Results are read from the activity the login screen starts
 * and its role extra, from the latest toast, or from the login screen's own fields after a WeChat
 * callback or a country pick.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.renvenia.tac.SocialTestSupport.idle
import com.renvenia.tac.SocialTestSupport.offMain
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AddAdminViewModel
import unnamed.TacAccountManager
import unnamed.ToastHelper

/** A2 jobs 1 to 3: phone and SMS-code login routed by role, WeChat login callback, country code pick. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun reset() {
        // Touches TestBackend before any screen sends a request; the returned instance is
        // discarded.
        TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        // Gives ToastHelper the application as its context, since the toast checks below read back
        // what is shown.
        ToastHelper.appContext = app
        // Both in-memory accounts are nulled and the stored one is cleared next, so every test
        // begins signed out.
        TacAccountManager.currentAccount = null
        TacAccountManager.cachedAccount = null
        offMain { UserAccountDataStore.clear() }
    }

    /** Lets the account writes the screens started finish while this test's main looper still runs. */
    @After
    fun drain() {
        offMain { UserAccountDataStore.clear() }
    }

    /**
     * The view type is chosen by the caller, so asking for the wrong type fails where the result
     * is used.
     */
    private fun <T : View> LoginActivity.view(id: Int): T = window.decorView.findViewById(id)

    /**
     * setup takes the screen through creation to resumed and visible, with an explicit intent
     * naming the activity.
     */
    private fun openLogin(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
            .setup().get()

    /** Types the phone, asks for a code and logs in with the code the stand-in sent (or with wrongCode). */
    private fun logIn(activity: LoginActivity, phone: String, wrongCode: String? = null) {
        activity.view<EditText>(R.id.edtPhone).setText(phone)
        activity.view<View>(R.id.btnCountDown).performClick()
        idle()
        // The code is stored under the country code joined to the phone with no plus, so 86 and
        // 13800000001 give 8613800000001. Sending is asynchronous, so the test polls until the
        // code appears.
        waitUntil { TestBackend.get().lastSmsCode("86$phone") != null }
        val code = TestBackend.get().lastSmsCode("86$phone")
        assertNotNull(code)
        // When wrongCode is given, it is typed instead of the sent code, so the backend's
        // rejection can be checked.
        activity.view<EditText>(R.id.edtVerificationCode).setText(wrongCode ?: code)
        activity.view<View>(R.id.btnLogin).performClick()
        idle()
    }

    @Test
    fun knownStudentLandsOnStudentTabs() {
        val activity = openLogin()
        logIn(activity, "13800000001")
        // Routing happens asynchronously after login. Peeking does not consume the started intent,
        // so nextStartedActivity below still returns it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("student", next.getStringExtra("role"))
        // The current user id is set from the account returned for this phone.
        assertEquals("1001", TacAccountManager.getCurrentUserId())
        // After routing, the login screen closes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adminAddedByAnInstitutionLandsOnInstitutionTabs() {
        // An institution user signs in and adds a manager with the phone used below. The session
        // is then wiped in memory and in storage, so the login screen starts signed out.
        SocialTestSupport.signIn("13700000001")
        offMain { AddAdminViewModel().createManager("13500000011", "86", "Ivy Admin") }
        TacAccountManager.currentAccount = null
        offMain { UserAccountDataStore.clear() }
        val activity = openLogin()
        logIn(activity, "13500000011")
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // A manager created by an institution is routed with the institution role.
        assertEquals("institution", next.getStringExtra("role"))
    }

    @Test
    fun wrongCodeStaysOnLoginWithTheServersMessage() {
        val activity = openLogin()
        // The typed code replaces the one that was sent, so the backend refuses the login.
        logIn(activity, "13800000002", wrongCode = "000000x")
        // The toast carries the backend's own message text, and the screen neither closes nor
        // starts anything.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid verification code" }
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null)
    }

    @Test
    fun studentWithAnotherCountryCodeLogsIn() {
        val activity = openLogin()
        // The country picker answers with +44 (the code comes back without its plus).
        activity.view<View>(R.id.llCodeLayout).performClick()
        // The tap starts the picker for a result. The test answers that request directly instead
        // of running the picker.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("code", "44"))
        // Drops the picker's start, so the started activity read later is the one login routes to.
        shadowOf(activity).clearNextStartedActivities()
        idle()
        activity.view<EditText>(R.id.edtPhone).setText("7700900003")
        activity.view<View>(R.id.btnCountDown).performClick()
        idle()
        // With 44 picked, the code is stored under 44 joined to the phone: 447700900003.
        waitUntil { TestBackend.get().lastSmsCode("447700900003") != null }
        activity.view<EditText>(R.id.edtVerificationCode).setText(TestBackend.get().lastSmsCode("447700900003"))
        activity.view<View>(R.id.btnLogin).performClick()
        idle()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("student", shadowOf(activity).nextStartedActivity?.getStringExtra("role"))
        // The user id comes from the account the backend holds for this foreign number.
        assertEquals("1003", TacAccountManager.getCurrentUserId())
    }

    @Test
    fun phoneNotMatchingTheCountryRuleIsRefusedBeforeACodeIsSent() {
        val activity = openLogin()
        // +86 numbers must be 11 digits starting 13-19.
        activity.view<EditText>(R.id.edtPhone).setText("12800000009")
        activity.view<View>(R.id.btnCountDown).performClick()
        idle()
        assertEquals(activity.getString(R.string.login_error_account_format), ShadowToast.getTextOfLatestToast())
        // The absence of a code cannot be waited for, so a short pause gives any request that was
        // sent time to reach the backend before the test checks that nothing was recorded.
        Thread.sleep(300)
        assertTrue(TestBackend.get().lastSmsCode("8612800000009") == null)
    }

    @Test
    fun wechatCallbackTurnsLoginIntoPhoneBinding() {
        // The app's initializers set the WeChat app id, as at start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val login = openLogin()
        // WeChat answers an authorization request by starting WXEntryActivity with the response.
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx-auth-code-1" }
        // The response is written into a Bundle through the SDK's own method. The extras below
        // carry the token, content, SDK version, package and checksum fields the WeChat SDK reads
        // from an incoming response.
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp?appid=test"
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", com.tencent.mm.opensdk.constants.Build.SDK_INT)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, com.tencent.mm.opensdk.constants.Build.SDK_INT, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        // Setting the activity up processes this intent. It is expected to finish at once, leaving
        // the login screen opened earlier to react.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertTrue(entry.isFinishing)

        // The login screen exchanges the code for an openid and turns into "bind phone".
        val button = login.view<TextView>(R.id.btnLogin)
        // The exchange is asynchronous, and openId stays empty until it completes, so it is polled
        // before the button label is read.
        waitUntil { login.openId.isNotEmpty() }
        assertTrue(login.openId.isNotEmpty())
        assertEquals(login.getString(R.string.bind_phone_num), button.text.toString())
    }

    @Test
    fun pickedCountryCodeComesBackToLogin() {
        val login = openLogin()
        login.view<View>(R.id.llCodeLayout).performClick()
        val pick = shadowOf(login).nextStartedActivityForResult
        assertEquals(SelectCountryActivity::class.java.name, pick.intent.component?.className)
        // The picker is handed the current code, 86 by default.
        assertEquals("86", pick.intent.getStringExtra("code"))

        // The picker is built from the very intent the login screen started.
        val select = Robolectric.buildActivity(SelectCountryActivity::class.java, pick.intent).setup().get()
        val list = select.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // The country list loads asynchronously, so more than one item means it has filled.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // No real layout pass runs here, so the list is measured and laid out at a fixed 1080 by
        // 4000 to create its row views.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The row that shows +44 is tapped.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("44") } }
        row.performClick()
        idle()
        assertTrue(select.isFinishing)
        // The picker's result intent is fed back to login as if the picker had returned normally.
        val result = shadowOf(select).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        shadowOf(login).receiveResult(pick.intent, Activity.RESULT_OK, result)
        idle()
        // The label shows the code with the plus put back: 44 becomes +44.
        assertEquals("+44", login.view<TextView>(R.id.tvCode).text.toString())
    }
}
