package com.renvenia.tac

import android.os.Looper
import androidx.startup.InitializationProvider
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.InstitutionHomeFragment
import unnamed.ParentFragment
import unnamed.StudyCenterFragment
import unnamed.TacAccountManager
import unnamed.putDataStoreValue

/** A1 jobs 4-5: a stored account makes the launcher open the main screen with that role's tabs; back twice exits. */
@RunWith(RobolectricTestRunner::class)
class SignedInMainTest {
    @Before
    fun start() {
        TestBackend.get()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        // Consent was given on an earlier run, so the launcher routes on by itself.
        runBlocking { putDataStoreValue("privacy_policy_agreed", true) }
    }

    private var mainScreen: ActivityController<MainActivity>? = null

    /** The account store's writes run in their caller's scope: a screen left open would hold them up in later tests. */
    @After
    fun close() {
        mainScreen?.destroy()
    }

    /** Signs in by SMS code as the login screen does and keeps the account, then starts the app from its launcher. */
    private fun launchAs(phone: String): Pair<String?, MainActivity> {
        runBlocking {
            UserRepository().sendVerificationCode(phone, "86")
            val account = UserRepository().login(TestBackend.get().lastSmsCode(phone), phone, "86", "")
            UserAccountDataStore.storeAccount(account)
            // As CommonUtilsInitializer does at process start: the stored account is the current one.
            TacAccountManager.currentAccount = UserAccountDataStore.getAccount()
        }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(launcher.isFinishing)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        mainScreen = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return next.getStringExtra("role") to mainScreen!!.get()
    }

    @Test
    fun studentOpensTheStudentTabsAndBackTwiceExits() {
        val (role, main) = launchAs("13800000001")
        assertEquals("student", role)
        assertTrue(texts(main.window.decorView).containsAll(listOf("Progress", "Campus", "Exam", "Rank", "Inbox")))
        assertTrue(main.currentFragment is StudyCenterFragment)

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.press_login_out), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun parentOpensTheParentTabs() {
        val (role, main) = launchAs("13900000001")
        assertEquals("parent", role)
        assertTrue(texts(main.window.decorView).containsAll(listOf("Progress", "Rank", "Explore", "Inbox", "Profile")))
        // David has a bound child, so his home is the parent page, not the "bind a child" page.
        assertTrue(main.currentFragment is ParentFragment)
    }

    @Test
    fun verifiedInstitutionOpensTheInstitutionTabs() {
        val (role, main) = launchAs("13700000001")
        assertEquals("institution", role)
        assertTrue(texts(main.window.decorView).containsAll(listOf("Trend", "Rank", "Explore", "Inbox", "Profile")))
        assertTrue(main.currentFragment is InstitutionHomeFragment)
    }
}
