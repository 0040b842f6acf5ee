/*
 * Checks the About page and the debug menu it leads to. The About icon counts clicks, and the
 * fifth click starts DebugActivity. The debug menu's ToggleButton saves its state under
 * pref_show_crash_exception through DataStoreHelper and reports each click to its listener. The
 * WeChat Pay test page is checked on its own, with the startup initializers run first.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.renvenia.base_library.widget.togglebutton.ios.ToggleButton
import com.renvenia.tac.SocialTestSupport.texts
import com.renvenia.tac.ui.debug.DebugActivity
import com.renvenia.tac.ui.debug.WeChatPayTestActivity
import com.renvenia.tac.ui.user_center.activity.AboutUsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.DataStoreHelper
import unnamed.OnToggleChangedListener
import unnamed.TacAccountManager

/** A14 job 4: About shows the version; five quick taps on its icon open the debug menu, which lists the device and sets the crash-screen switch. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    @Test
    fun fiveTapsOpenTheDebugMenuWhoseSwitchIsStored() {
        val app = RuntimeEnvironment.getApplication()
        // With no account, the debug menu shows its not-logged-in text.
        TacAccountManager.currentAccount = null
        // The switch starts off, so the first click below must turn it on.
        runBlocking { DataStoreHelper.putBoolean("pref_show_crash_exception", false) }
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("Version: 1.0.0", about.window.decorView.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        val icon = about.window.decorView.findViewById<View>(R.id.ivAppIcon)
        // Four clicks start nothing; nextStartedActivity returning null shows this before the
        // fifth click.
        repeat(4) { icon.performClick() }
        assertNull(shadowOf(app).nextStartedActivity)
        icon.performClick()
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, next.component?.className)

        val debug = Robolectric.buildActivity(DebugActivity::class.java, next).setup().get()
        val shown = texts(debug.window.decorView)
        // The device list must name the current user, show the not-logged-in text, and show the
        // version without its label.
        assertTrue(shown.containsAll(listOf(app.getString(R.string.debug_current_user), app.getString(R.string.debug_not_logged_in), "1.0.0")))
        debug.window.decorView.findViewById<View>(R.id.toggleShowCrash).performClick()
        // The default passed here is the opposite of the expected value, so the check passes only
        // if a stored true is read.
        assertTrue(runBlocking { DataStoreHelper.getBoolean("pref_show_crash_exception", false) })
        debug.window.decorView.findViewById<View>(R.id.toggleShowCrash).performClick()
        // Likewise, a default of true means this passes only on a stored false.
        assertFalse(runBlocking { DataStoreHelper.getBoolean("pref_show_crash_exception", true) })
    }

    /** A14 job 4: the debug menu's switch tells its listener each click's new state, on then off. */
    @Test
    fun debugSwitchTellsItsListenerEachClick() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val switch = debug.window.decorView.findViewById<ToggleButton>(R.id.toggleShowCrash)
        val told = mutableListOf<Boolean>()
        // The test's listener records each state it is told about.
        switch.onToggleChangedListener = OnToggleChangedListener { told.add(it) }
        // The expected list holds only the two clicks, so this starting state must not reach the
        // listener.
        switch.setChecked(false)
        switch.performClick()
        switch.performClick()
        assertEquals(listOf(true, false), told)
    }

    /** A14: the WeChat Pay test's Pay button answers; WeChat is absent here, so it says to install it. */
    @Test
    fun weChatPayTestSaysToInstallWeChat() {
        val app = RuntimeEnvironment.getApplication()
        // Runs the androidx startup initializers first, as at app start, before the pay page is
        // built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val page = Robolectric.buildActivity(WeChatPayTestActivity::class.java).setup().get()
        page.window.decorView.findViewById<View>(R.id.btnPay).performClick()
        // Lets the main looper run the click's posted work before the toast is read.
        SocialTestSupport.idle()
        assertEquals(app.getString(R.string.pls_install_wx), ShadowToast.getTextOfLatestToast())
        // The result line ends with the same install message, after whatever text comes before it.
        assertTrue(page.window.decorView.findViewById<TextView>(R.id.tvResult).text.endsWith(app.getString(R.string.pls_install_wx)))
    }
}
