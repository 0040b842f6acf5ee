package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test support of the study tests: SocialTestSupport's sign-in and waits, and the student's screens. */
object StudentSession {
    fun signIn(phone: String = "13800000001", code: String = "86"): String = SocialTestSupport.signIn(phone, code)

    /** The student's main screen as the launcher opens it. */
    fun openHome(role: String = "student"): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", role)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)
        return activity
    }

    fun idle(ms: Long = 200) = SocialTestSupport.idle(ms)

    fun waitUntil(condition: () -> Boolean): Boolean = SocialTestSupport.waitUntil(condition = condition)

    fun click(activity: Activity, id: Int) {
        activity.window.decorView.findViewById<View>(id).performClick()
        idle()
    }

    /** The next screen the given one started, built from the intent it sent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        require(intent?.component?.className == type.name) { "started ${intent?.component}" }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(500)
        return activity
    }

    fun texts(v: View): List<String> = SocialTestSupport.texts(v)
}
