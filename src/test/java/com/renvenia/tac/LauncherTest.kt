package com.renvenia.tac

import android.app.Dialog
import android.os.Looper
import androidx.startup.InitializationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import unnamed.fromDataStore
import unnamed.putDataStoreValue
import unnamed.TacAccountManager

/** A1 jobs 2-3: the app starts from its launcher; the privacy dialog is answered; agreeing opens the main screen as a guest. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Before
    fun start() {
        TestBackend.get()
        // As the app's manifest does on process start: androidx startup runs the initializers.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        // The app's preference store outlives a test in this process: each test starts as a first launch.
        runBlocking { putDataStoreValue("privacy_policy_agreed", false) }
        TacAccountManager.currentAccount = null
    }

    private fun launch(): Pair<LauncherActivity, Dialog> {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The splash waits 2.2 s before it asks for consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("privacy dialog shown", dialog != null && dialog.isShowing)
        return activity to dialog
    }

    @Test
    fun declineClosesTheApp() {
        val (activity, dialog) = launch()
        dialog.findViewById<android.view.View>(R.id.flDecline).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun agreeIsStoredAndOpensMainAsGuest() {
        val (activity, dialog) = launch()
        dialog.findViewById<android.view.View>(R.id.flAgree).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(runBlocking { "privacy_policy_agreed".fromDataStore(false) })
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("not_login", next.getStringExtra("role"))
        assertTrue(activity.isFinishing)
    }
}
