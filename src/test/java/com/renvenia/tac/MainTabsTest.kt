package com.renvenia.tac

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.renvenia.tac.SocialTestSupport.texts
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TacAccountManager

/** A1 job: the main screen opened as the launcher opens it for a guest shows the guest's bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun guestSeesTheMainTabs() {
        TestBackend.get()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        TacAccountManager.currentAccount = null
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "not_login")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val shown = mutableListOf<String>()
        texts(activity.window.decorView, shown)
        // The guest's five bottom tabs, and the study centre as the first page.
        assertTrue(shown.containsAll(listOf("Progress", "Campus", "Exam", "Rank", "Inbox")))
        assertTrue(shown.contains("Mistake book"))
    }
}
