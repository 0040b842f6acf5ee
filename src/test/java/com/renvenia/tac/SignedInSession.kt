package com.renvenia.tac

import android.app.Activity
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

/** Test support: starts the app's initializers and signs a seed user in as the login screen does. */
object SignedInSession {
    fun signIn(phone: String): String {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        // Each test has a new application: its initializers run again, as at every app start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        runBlocking {
            UserRepository().sendVerificationCode(phone, "86")
            val account = UserRepository().login(server.lastSmsCode("86$phone"), phone, "86", "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
        return TacAccountManager.getCurrentUserId()
    }

    fun waitUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return condition()
    }

    fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    fun shown(activity: Activity): List<String> = texts(activity.window.decorView)

    fun <T : View> view(activity: Activity, id: Int): T = activity.window.decorView.findViewById(id)
}
