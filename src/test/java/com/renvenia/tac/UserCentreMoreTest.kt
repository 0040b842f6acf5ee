/*
 * Robolectric tests of the user-centre screens, each signing in one account through
 * SignedInSession, opening a screen with open() and polling with waitUntil until the screen's text
 * or a data-layer query shows the expected result. Every controller built by open() is kept in
 * opened, so that drain() can tear all of them down after each test and clear the stored account.
 * The follow and block tests undo what they add: the first with an explicit remove request, the
 * second through the list's own remove dialog, provided that removal succeeds.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.shown
import com.renvenia.tac.SignedInSession.view
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import unnamed.FansViewModel
import unnamed.HttpMethod
import unnamed.RequestHelper

/** A11 user centre: find and follow, blocked users, feedback, my institution and my students. */
@RunWith(RobolectricTestRunner::class)
class UserCentreMoreTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun drain() {
        // runCatching keeps one controller whose teardown throws from skipping the rest or hiding
        // the test's own result.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        SocialTestSupport.clearStoredAccount()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T {
        // setClass points the given intent, extras kept, at the screen class, and setup() drives
        // the activity through create, start and resume before idle(300) lets queued work run.
        val controller = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup()
        opened.add(controller)
        idle(300)
        return controller.get()
    }

    @Test
    fun searchedUserIsFollowed() {
        SignedInSession.signIn("13800000001")
        val find = open(AddFriendActivity::class.java)
        val box = view<EditText>(find, R.id.et_search)
        box.setText("Star")
        // Calls the editor-action path that the keyboard's search key would trigger.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(waitUntil { shown(find).contains("Star Academy") })
        // findViewById gives the first tv_follow found depth first, which after searching "Star"
        // is expected to belong to the Star Academy row.
        find.window.decorView.findViewById<View>(R.id.tv_follow).performClick()
        idle(300)
        // The follow is checked through FansViewModel rather than through the button's text,
        // polling until Star Academy appears in the loaded list.
        assertTrue(waitUntil {
            runBlocking { FansViewModel().loadFansList(null, 1, 1) }.list.any { it.nickname == "Star Academy" }
        })
        // Other test classes open Star Academy's page as Alice and expect "Follow": undo it on the shared stand-in.
        runBlocking { RequestHelper().postWithContext("/api/v1/user/follow/remove", mapOf("following_id" to "3002"), emptyMap(), true, HttpMethod.POST) }
    }

    @Test
    fun blockedUserIsListedAndRemoved() {
        SignedInSession.signIn("7700900003")
        // The block is added through the request API before the screen opens, so the list's first
        // load already contains user 2001, shown as David Chen.
        runBlocking { RequestHelper().postWithContext("/api/v1/user/blocked/add", mapOf("user_id" to "2001"), emptyMap(), true, HttpMethod.POST) }
        val list = open(BlackoutListActivity::class.java)
        assertTrue(waitUntil { shown(list).contains("David Chen") })
        // Walks up from the nickname text to the nearest ancestor that has a click listener,
        // because the tap handler may sit on the row rather than on the TextView; the walk stops
        // at the root.
        view<View>(list, R.id.tvNickName).let { var v = it; while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View; v }.performClick()
        idle(300)
        // The latest dialog is the remove confirmation; find searches its views depth first for
        // the TextView whose text equals blackout_dialog_confirm, so no dialog view ids are
        // needed, and !! fails the test if none matches.
        ShadowDialog.getLatestDialog().window!!.decorView.let { d ->
            fun find(v: View): TextView? = if (v is TextView && v.text.toString() == list.getString(R.string.blackout_dialog_confirm)) v
                else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
            find(d)!!.performClick()
        }
        idle(300)
        assertTrue(waitUntil { !shown(list).contains("David Chen") })
    }

    @Test
    fun feedbackIsSentOnlyWithText() {
        SignedInSession.signIn("13900000002")
        val form = open(FeedBackActivity::class.java, Intent().putExtra("type", 5))
        // The submit button must start disabled while the text box is empty.
        assertFalse(view<View>(form, R.id.btnSubmit).isEnabled)
        view<EditText>(form, R.id.editText).setText("The timer stops on the last question")
        view<View>(form, R.id.btnSubmit).performClick()
        idle(300)
        // ?. and orEmpty keep the polling going while no dialog has been shown yet.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { SignedInSession.texts(it.window!!.decorView) }.orEmpty().contains("Thank you, we received your report") })
    }

    @Test
    fun studentSeesOwnInstitution() {
        SignedInSession.signIn("13800000002")
        val mine = open(MyInstitutionActivity::class.java)
        // any with contains matches the name even when it is part of a longer text.
        assertTrue(waitUntil { shown(mine).any { it.contains("Bright Tutor") } })
    }

    @Test
    fun teacherSeesInstitutionStudents() {
        SignedInSession.signIn("13600000001")
        val students = open(MyStudentActivity::class.java)
        assertTrue(waitUntil { shown(students).contains("Alice Chen") })
    }
}
