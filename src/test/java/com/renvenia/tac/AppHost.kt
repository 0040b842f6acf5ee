/*
 * Runs the app's first launch under Robolectric and prints what each screen shows. The steps must
 * run in this order on the paused main looper. settle advances that looper's clock so that posted
 * and delayed work runs before each screen is read. The launcher comes first, then the dialog it
 * opens, then the main screen built from the intent that the agree click started.
 */
package com.renvenia.tac

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.TacAccountManager
import unnamed.putDataStoreValue

/**
 * The host's part of the start command (`mvn -B test -Dtest=AppHost`): the backend stand-in on loopback, the app
 * started from its launcher as a first launch, the privacy dialog agreed to, and each screen's visible texts printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    /**
     * Walks the view tree depth first into one shared list, so a parent's own text comes before
     * its children's.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // A view that is INVISIBLE or GONE ends the walk for its whole subtree, so visible
        // children inside it are skipped too.
        if (v.visibility != View.VISIBLE) return out
        // Newlines are flattened so that each text stays on one printed line in show.
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString().replace('\n', ' '))
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun show(title: String, root: View) = println("== $title ==\n  " + texts(root).joinToString("\n  "))

    /**
     * Runs every main-looper task that falls due within this many seconds of virtual time.
     */
    private fun settle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun run() {
        println("backend stand-in at " + TestBackend.get().baseUrl())
        // Runs the androidx startup initializers through their provider before any activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        // With the flag reset to false, the launcher treats this as a first launch and offers the
        // privacy dialog.
        runBlocking { putDataStoreValue("privacy_policy_agreed", false) }
        TacAccountManager.currentAccount = null

        val launcher: Activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        show("LauncherActivity", launcher.window.decorView)
        // Three seconds let the launcher's delayed work open the dialog; if no dialog opened, the
        // window!! below throws.
        settle(3)
        val dialog = ShadowDialog.getLatestDialog()
        show("privacy dialog", dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.flAgree).performClick()
        settle(1)

        // The intent the agree click started is used to build MainActivity, so its role extra
        // carries over.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        settle(3)
        show("MainActivity (role " + next.getStringExtra("role") + ")", main.get().window.decorView)
        main.destroy()
    }
}
