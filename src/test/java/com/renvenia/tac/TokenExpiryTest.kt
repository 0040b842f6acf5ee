package com.renvenia.tac

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.startup.TokenExpireInitializer
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.login.LoginActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TacAccountManager

/** A14 job 5: when the server answers 401 for an expired token, the app signs out and opens the login screen. */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {
    @Test
    fun expiredTokenSendsTheStudentToLogin() {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        // androidx startup runs its initializers once per JVM, with the first test's application: point the listener at this one.
        TokenExpireInitializer().create(app)
        runBlocking {
            UserRepository().sendVerificationCode("13800000002", "86")
            val account = UserRepository().login(server.lastSmsCode("13800000002"), "13800000002", "86", "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
            server.expireToken(account.access_token)
        }
        // The student's main screen asks the server for the signed-in user's state with the expired token.
        val intent = Intent(app, MainActivity::class.java).putExtra("role", "student")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

        val started = mutableListOf<String?>()
        val end = System.currentTimeMillis() + 10_000
        while (LoginActivity::class.java.name !in started && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { started.add(it.component?.className) }
        }
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
        Thread.sleep(200)
        assertFalse(TacAccountManager.isLoggedIn())
        assertTrue(runBlocking { UserAccountDataStore.getAccount() } == null)
        main.destroy()
    }
}
