package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TacAccountManager
import unnamed.ToastHelper

/** Test support: signs the seed student in as the login screen does, and waits on the main looper. */
object StudentSession {
    fun signIn(phone: String = "13800000001", code: String = "86"): String {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        runBlocking {
            UserRepository().sendVerificationCode(phone, code)
            val account = UserRepository().login(server.lastSmsCode("$code$phone"), phone, code, "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
        return TacAccountManager.getCurrentUserId()
    }

    /** The student's main screen as the launcher opens it. */
    fun openHome(role: String = "student"): MainActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", role)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)
        return activity
    }

    fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(20)
        }
        return condition()
    }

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

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }
}
