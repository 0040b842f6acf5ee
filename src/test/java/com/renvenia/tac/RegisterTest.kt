package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.offMain
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.login.RegisterActivity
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
import org.robolectric.shadows.ShadowDialog
import unnamed.TacAccountManager
import unnamed.ToastHelper
import unnamed.UserViewModel
import unnamed.putDataStoreValue
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.model.oss.UploadResult
import unnamed.InstitutionLoginFragment
import unnamed.ParentBindUploadCallback

/** A2 jobs 4 and 5: a new phone number logs in, lands in registration and registers as a student, an institution or a teacher. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Before
    fun reset() {
        TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        TacAccountManager.currentAccount = null
        TacAccountManager.cachedAccount = null
        offMain { UserAccountDataStore.clear() }
    }

    /** Lets the account writes the screens started finish while this test's main looper still runs. */
    @After
    fun drain() {
        offMain { UserAccountDataStore.clear() }
    }

    /** Logs a new phone number in through the login screen and opens the registration it leads to. */
    private fun registerNewPhone(phone: String): RegisterActivity {
        val next = logIn(phone)
        assertEquals(RegisterActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(RegisterActivity::class.java, next).setup().get()
    }

    /** Logs phone in through the login screen with the code the stand-in sent; returns the screen it opens. */
    private fun logIn(phone: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.window.decorView.findViewById<EditText>(R.id.edtPhone).setText(phone)
        login.window.decorView.findViewById<View>(R.id.btnCountDown).performClick()
        waitUntil { TestBackend.get().lastSmsCode("86$phone") != null }
        login.window.decorView.findViewById<EditText>(R.id.edtVerificationCode).setText(TestBackend.get().lastSmsCode("86$phone"))
        login.window.decorView.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return shadowOf(login).nextStartedActivity
    }

    /**
     * Starts the app again from the launcher, reading the stored account as CommonUtilsInitializer does at process
     * start (its initializer runs once a JVM); returns the role the main screen is opened with.
     */
    private fun nextStartRole(): String? {
        TacAccountManager.currentAccount = null
        TacAccountManager.currentAccount = offMain { UserAccountDataStore.getAccount() }
        offMain { putDataStoreValue("privacy_policy_agreed", true) }
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity?.getStringExtra("role")
    }

    /** Waits for a row of the step's list that shows text and taps it. */
    private fun tapRow(activity: RegisterActivity, text: String) {
        var row: View? = null
        waitUntil {
            val list = activity.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
            list?.measure(0, 0); list?.layout(0, 0, 1080, 6000)
            row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { r -> texts(r).any { it.contains(text) } } }
            row != null
        }
        assertNotNull("no row shows $text", row)
        row!!.performClick()
        waitUntil(300) { false }
    }

    private fun tap(activity: RegisterActivity, id: Int) {
        waitUntil { activity.window.decorView.findViewById<View>(id)?.isShown == true }
        activity.window.decorView.findViewById<View>(id).performClick()
        waitUntil(300) { false }
    }

    @Test
    fun newStudentRegistersAndLandsOnStudentTabs() {
        val register = registerNewPhone("13712340001")
        tap(register, R.id.btnStudent)
        tapRow(register, "IGCSE")
        tapRow(register, "Shanghai")
        tapRow(register, "Shanghai Foreign Language School Intl")
        waitUntil(1500) { false }
        tap(register, R.id.llMale)
        tap(register, R.id.btnGo)
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        val main = shadowOf(register).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("student", main.getStringExtra("role"))
        val info = TacAccountManager.currentAccount!!.user.student_info!!
        assertEquals("IGCSE", info.system_code)
        assertEquals("SH001", info.school_code)
    }

    @Test
    fun newInstitutionIsVerifiedAndLandsOnInstitutionTabs() {
        val register = registerNewPhone("13712340002")
        tap(register, R.id.btnInstitution)
        register.window.decorView.findViewById<EditText>(R.id.edtName).setText("Harbour Maths Studio")
        register.window.decorView.findViewById<EditText>(R.id.edtCode).setText("91310000MA1FL0002X")
        tap(register, R.id.btCommit)
        waitUntil { register.isFinishing }
        // The institution's main screen opens, with Add admin on top while it has no admins.
        val started = generateSequence { shadowOf(register).nextStartedActivity }.toList()
        val main = started.first { it.component?.className == MainActivity::class.java.name }
        assertEquals("institution", main.getStringExtra("role"))
        assertTrue(started.any { it.component?.className == AddAdminActivity::class.java.name })
        val stored = offMain { UserViewModel().getUserInfo() }
        assertEquals("institution", stored.role)
        assertEquals("PASS", stored.institution_verification?.verify_result)
        // The next start reads the stored account and opens the institution's tabs again.
        assertEquals("institution", nextStartRole())
    }

    /** An institution photo that moderation refuses ends the upload: the loading dialog goes and the form takes taps again. */
    @Test
    fun refusedInstitutionPhotoEndsTheUpload() {
        val register = registerNewPhone("13712340004")
        tap(register, R.id.btnInstitution)
        val fragment = register.supportFragmentManager.fragments.filterIsInstance<InstitutionLoginFragment>().first()
        // A picked photo marks the form busy and uploads (ActionDispatcher2 kind 13).
        fragment.submitting = true
        val callback = ParentBindUploadCallback(fragment)
        callback.onStart()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        callback.onAllFinished(listOf(UploadResult(24, 24, null, false, Exception("illegal image"))))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(fragment.submitting)
    }

    @Test
    fun newTeacherRegistersAndStaysOnInstitutionTabs() {
        val register = registerNewPhone("13712340003")
        tap(register, R.id.btnTeacher)
        tap(register, R.id.llFemale)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnGoHome) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnGoHome).performClick()
        val main = shadowOf(register).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("institution", main.getStringExtra("role"))
        val stored = offMain { UserViewModel().getUserInfo() }
        assertEquals("institution", stored.role)
        assertEquals(2, stored.gender)
        assertEquals("teacher", stored.institution_verification?.verify_type)
        assertEquals("PASS", stored.institution_verification?.verify_result)
        // The next start reads the stored account and opens the institution's tabs.
        assertEquals("institution", nextStartRole())
        // Signing in again leads to the institution's tabs, not to registration.
        TacAccountManager.currentAccount = null
        offMain { UserAccountDataStore.clear() }
        val again = logIn("13712340003")
        assertEquals(MainActivity::class.java.name, again.component?.className)
        assertEquals("institution", again.getStringExtra("role"))
    }
}
