/*
 * Checks what CrashHandler does with an uncaught exception under each setting of the crash-screen
 * switch. crash builds a handler whose passed-on lambda records the exception it receives. Each
 * test first sets the stored switch and then reads the effects: the saved log files, the next
 * started activity, and the text shown on the crash screen.
 */
package com.renvenia.tac

import android.app.Application
import com.renvenia.base_library.utils.crashlib.ui.ShowExceptionActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CrashHandler
import unnamed.DataStoreHelper

/** A14 job 3: an uncaught crash is saved, shown on the crash screen when the debug switch allows it, and passed on. */
@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {

    /**
     * Returns the exception the handler passed on, or null if it passed nothing on.
     */
    private fun crash(app: Application, message: String): Throwable? {
        var passedOn: Throwable? = null
        CrashHandler(app) { _, e -> passedOn = e }
            .uncaughtException(Thread.currentThread(), IllegalStateException(message))
        return passedOn
    }

    @Test
    fun crashIsSavedShownAndPassedOnWhenTheSwitchIsOn() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { DataStoreHelper.putBoolean("pref_show_crash_exception", true) }

        val passedOn = crash(app, "boom in lesson")

        assertEquals("boom in lesson", passedOn?.message)
        // The !! assumes the handler created the log/crash directory under the app's external
        // files dir.
        val saved = File(app.getExternalFilesDir(null), "log/crash").listFiles()!!
        assertTrue(saved.any { it.readText().contains("boom in lesson") })
        // nextStartedActivity removes the intent it returns, so the second crash's intent is read
        // fresh below.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ShowExceptionActivity::class.java.name, started.component?.className)
        val controller = Robolectric.buildActivity(ShowExceptionActivity::class.java, started).setup()
        val screen = controller.get()
        assertTrue(screen.exceptionView.text.contains("boom in lesson"))

        // A later report on the open page is appended below the first one.
        crash(app, "second crash")
        // newIntent hands the second report to the screen that is already open, so its text must
        // hold both reports, oldest first.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        val text = screen.exceptionView.text.toString()
        assertTrue(text.indexOf("boom in lesson") < text.indexOf("second crash"))
    }

    @Test
    fun crashScreenStaysClosedWhenTheSwitchIsOff() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { DataStoreHelper.putBoolean("pref_show_crash_exception", false) }

        val passedOn = crash(app, "quiet crash")

        assertEquals("quiet crash", passedOn?.message)
        // With the switch off, the crash still goes to the lambda, but no activity is started.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
