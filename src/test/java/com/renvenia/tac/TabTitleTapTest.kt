/*
 * Drives two screens that switch on a tapped tab title, the fans/follows pager and the mistake
 * book list, and checks that the tap changes what each screen shows. Each test signs in through
 * SignedInSession and builds its activity with the intent extras it reads. It finds a title by its
 * exact text inside the indicator view with tapTitle, then asserts on the pager's position or on
 * the subject tabs' texts. Each test destroys its own controller, and drain clears the stored
 * account after every test.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.texts
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.user_center.activity.FansActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tab titles (TabTitleAdapter) on the fans screen and the mistake book list switch what the screen shows. */
@RunWith(RobolectricTestRunner::class)
class TabTitleTapTest {
    /**
     * Runs after each test, whether it passed or failed, so an account signed in by one test is
     * not still stored for the next.
     */
    @After
    fun drain() {
        SocialTestSupport.clearStoredAccount()
    }

    /**
     * Depth-first search from root for a TextView whose text equals text exactly and that has a
     * click listener. It clicks the first match, pauses with idle and returns true, or returns
     * false when no view matches. A matching TextView without a listener is passed over, and the
     * search only descends into ViewGroups.
     */
    private fun tapTitle(root: View, text: String): Boolean {
        if (root is TextView && root.text.toString() == text && root.hasOnClickListeners()) {
            root.performClick()
            idle(300)
            return true
        }
        // any stops at the first child subtree that reports a click, so at most one title is
        // tapped per call.
        return root is ViewGroup && (0 until root.childCount).any { tapTitle(root.getChildAt(it), text) }
    }

    @Test
    fun fansTabSwitchesThePage() {
        val me = SignedInSession.signIn("13800000001")
        // With position 1 the pager opens on index 1, and the test expects a tap on the fans title
        // to move it to index 2.
        val intent = Intent(RuntimeEnvironment.getApplication(), FansActivity::class.java)
            .putExtra("userId", me).putExtra("position", 1)
        val controller = Robolectric.buildActivity(FansActivity::class.java, intent).setup()
        val activity = controller.get()
        idle(300)
        val pager = activity.window.decorView.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(1, pager.currentItem)
        // tapTitle returns false when no clickable view shows that title, which fails here before
        // the pager's position is checked.
        assertTrue(tapTitle(activity.window.decorView.findViewById(R.id.magicIndicator), activity.getString(R.string.user_fans)))
        assertEquals(2, pager.currentItem)
        controller.pause().stop().destroy()
    }

    @Test
    fun mistakeBookEditionTabSwitchesTheSubjects() {
        SignedInSession.signIn("13800000002")
        // Fills every name field with the same string, so the text the tabs show is that string
        // whichever of these fields they read.
        fun subject(id: Int, name: String, edition: String) =
            SubjectBean(module_id = id, subject_name = name, module_name = name, cn_module_name = name,
                topics_count = 1, questions_count = 1, edition = edition, cn_edition = edition)
        // Two subjects in one system, one per edition: the Extended one is expected while Extended
        // is the current edition, and the Core one after the tap on Core.
        val response = SystemSubjectsResponse(IGCSE = listOf(
            subject(11, "IGCSE Mathematics", "Extended"), subject(13, "IGCSE Core Biology", "Core")))
        val intent = Intent(RuntimeEnvironment.getApplication(), MistakeBookListV2Activity::class.java)
            .putExtra("systemCode", "IGCSE").putExtra("currentTextbookVersion", "Extended")
            .putExtra("systemSubjectsResponse", response)
        val controller = Robolectric.buildActivity(MistakeBookListV2Activity::class.java, intent).setup()
        val activity = controller.get()
        idle(300)
        val subjectTabs = activity.window.decorView.findViewById<View>(R.id.indicatorSubject)
        assertTrue(texts(subjectTabs).contains("IGCSE Mathematics"))
        // The edition titles live in their own indicator, separate from the subject tabs looked up
        // above.
        assertTrue(tapTitle(activity.window.decorView.findViewById(R.id.indicatorTextbookVersion), "Core"))
        assertEquals("Core", activity.currentTextbookVersion)
        // The edition field is checked right after the tap, but the subject tabs may be rebuilt
        // later, so this polls for the Core subject instead of asserting once.
        assertTrue(waitUntil { texts(subjectTabs).contains("IGCSE Core Biology") })
        controller.pause().stop().destroy()
    }
}
