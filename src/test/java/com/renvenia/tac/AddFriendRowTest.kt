/*
 * Robolectric tests of the friend search screen. One test checks that the inbox's add-friend view
 * starts the search activity. One taps the first result row and checks the started user page and
 * its loaded content. One checks that an unmatched search shows the empty text, not the retry
 * text. searchStar is the shared setup: it signs in, opens the search and waits for the expected
 * result.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.shown
import com.renvenia.tac.SignedInSession.view
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A11 find friends: the inbox's "Add friend" opens the search; tapping a search result row opens that user's page. */
@RunWith(RobolectricTestRunner::class)
class AddFriendRowTest {
    /**
     * Clears the stored account after each test, so the next test's sign-in starts with no saved
     * user.
     */
    @After
    fun clearStore() {
        SocialTestSupport.clearStoredAccount()
    }

    @Test
    fun inboxAddFriendOpensTheSearch() {
        SignedInSession.signIn("13800000001")
        val main = SocialTestSupport.openMain("student")
        main.openMessageTab(false)
        // Running pending main-thread work lets the message tab finish setting up before its
        // add-friend view is looked up and clicked.
        idle()
        view<TextView>(main, R.id.tvAddFriend).performClick()
        idle()
        assertEquals(AddFriendActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test
    fun tappedResultOpensThatUsersPage() {
        val find = searchStar()
        val app = RuntimeEnvironment.getApplication()
        // Child 0 is the first shown row, and searchStar has waited until the expected user is
        // listed. Clicking it starts the user page with that user's id, checked as 3002 below.
        view<RecyclerView>(find, R.id.recyclerView).getChildAt(0).performClick()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, next.component?.className)
        assertEquals("3002", next.getStringExtra("userId"))
        // The captured intent is used to build a real UserCenterActivity, so its own loading can
        // be checked.
        val page = Robolectric.buildActivity(UserCenterActivity::class.java, next).setup().get()
        assertTrue(waitUntil { shown(page).contains("Star Academy") })
    }

    @Test
    fun searchWithoutMatchShowsTheEmptyRowNotTheErrorRow() {
        val find = searchStar()
        val box = view<EditText>(find, R.id.et_search)
        box.setText("Nobody By This Name")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waiting for the earlier result to disappear shows that the second search has replaced
        // the list before the empty and retry texts are checked.
        assertTrue(waitUntil { !shown(find).contains("Star Academy") })
        assertTrue(shown(find).contains("Nothing here yet"))
        assertFalse(shown(find).contains("Failed to load, tap to retry"))
    }

    /** Signs Alice in, opens the friend search and searches "Star" until Star Academy is listed. */
    private fun searchStar(): AddFriendActivity {
        SignedInSession.signIn("13800000001")
        val app = RuntimeEnvironment.getApplication()
        val find = Robolectric.buildActivity(AddFriendActivity::class.java, Intent(app, AddFriendActivity::class.java)).setup().get()
        idle()
        val box = view<EditText>(find, R.id.et_search)
        box.setText("Star")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitUntil { shown(find).contains("Star Academy") })
        return find
    }
}
