/*
 * Exercises the user-centre screens against the test backend: another user's page and following
 * it, the page recreated after rotation, editing the nickname and study system, a profile without
 * a system, logout, settings rows per role, a failed background upload and the delete-account
 * guard. Each test signs in with a phone number through SignedInSession, builds an activity with
 * the extras it reads, and acts on views found with view. Results that arrive asynchronously are
 * polled with waitUntil. The backend's data is shared between tests and classes, so the follow
 * test undoes its follow and the study-system test signs in with an account of its own.
 */
package com.renvenia.tac

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.shown
import com.renvenia.tac.SignedInSession.view
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.student.ui.activity.ModifySystemActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import unnamed.HttpMethod
import unnamed.RequestHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.TacAccountManager
import unnamed.UploadCallback
import unnamed.UserCenterFragment
import com.renvenia.tac.model.oss.UploadResult

/** A11 jobs: user pages, edit profile (nickname, study system), settings logout, delete account. */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    /**
     * Builds the page through setup(), which runs create, start and resume; the caller waits for
     * the loaded profile.
     */
    private fun userPage(userId: String): UserCenterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java).putExtra("userId", userId)
        return Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup().get()
    }

    @Test
    fun anotherUsersPageShowsTheProfileAndFollows() {
        SignedInSession.signIn("13800000001")
        // Another user's page, whose follow button starts in the not-followed state.
        val page = userPage("3002")
        assertTrue(waitUntil { shown(page).contains("Star Academy") })
        val follow = view<TextView>(page, R.id.tvStart)
        assertEquals(page.getString(R.string.follow), follow.text.toString())
        // The label switches to followed only after the server answers, so it is polled rather
        // than checked once.
        follow.performClick()
        idle(200)
        assertTrue(waitUntil { follow.text.toString() == page.getString(R.string.followed) })
        // The page opened again counts the new fan.
        val again = userPage("3002")
        assertTrue(waitUntil { view<TextView>(again, R.id.tvFansCount).text.toString() == "1" })
        // Other test classes follow Star Academy as Alice too: undo it on the shared stand-in.
        runBlocking { RequestHelper().postWithContext("/api/v1/user/follow/remove", mapOf("following_id" to "3002"), emptyMap(), true, HttpMethod.POST) }
    }

    @Test
    fun userPageRecreatedAfterRotationHoldsOneProfile() {
        SignedInSession.signIn("13800000001")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java).putExtra("userId", "3002")
        val controller = Robolectric.buildActivity(UserCenterActivity::class.java, intent).setup()
        assertTrue(waitUntil { shown(controller.get()).contains("Star Academy") })
        // recreate() destroys the activity and builds a new one with saved state, as a rotation
        // does.
        controller.recreate()
        idle()
        val page = controller.get()
        assertTrue(waitUntil { shown(page).contains("Star Academy") })
        // Exactly one fragment is expected. A fragment restored from saved state plus a newly
        // added one would count 2.
        assertEquals(1, page.supportFragmentManager.fragments.count { it is UserCenterFragment })
    }

    @Test
    fun editedNicknameShowsOnTheOwnPageAndEmptyIsRefused() {
        val me = SignedInSession.signIn("13800000003")
        // The nickName extra is the text the edit screen starts from.
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalEditNicknameActivity::class.java).putExtra("nickName", "Carol Wang")
        val edit = Robolectric.buildActivity(PersonalEditNicknameActivity::class.java, intent).setup().get()
        val field = view<EditText>(edit, R.id.edtNickname)
        // Saving an empty name must be refused with the empty-nickname toast, and the screen stays
        // open.
        field.setText("")
        view<TextView>(edit, R.id.tvRightText).performClick()
        idle(200)
        assertEquals(edit.getString(R.string.personal_nickname_empty), ShadowToast.getTextOfLatestToast())

        field.setText("Carol W.")
        view<TextView>(edit, R.id.tvRightText).performClick()
        idle(200)
        // isFinishing turns true once the save succeeded and the screen closed itself.
        assertTrue(waitUntil { edit.isFinishing })
        // The own page reads the profile from the server, so the new nickname showing there proves
        // it was stored.
        val page = userPage(me)
        assertTrue(waitUntil { shown(page).contains("Carol W.") })
    }

    @Test
    fun changedStudySystemShowsOnTheProfile() {
        // A new IGCSE student (only IGCSE can be changed here), so other classes' students keep their systems.
        val me = SignedInSession.signIn("13712340342")
        // Sets the system to IGCSE first, so the profile below starts from a known value.
        runBlocking { RequestHelper().postWithContext("/api/v1/student-info/storeOrUpdate_v2", mapOf("system_code" to "IGCSE"), emptyMap(), true, HttpMethod.POST) }
        // The profile screen takes the user info as an extra instead of loading it itself.
        val info = runBlocking { unnamed.StudyCenterViewModel().getUserInfo(me) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalActivity::class.java).putExtra("userInfoBean", info)
        val profile = Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
        assertEquals("IGCSE", view<TextView>(profile, R.id.tvSystem).text.toString())
        view<View>(profile, R.id.ll_system).performClick()
        idle(200)
        // Robolectric records the start for result without launching it, so the system picker is
        // built from that intent by hand.
        val start = shadowOf(profile).nextStartedActivityForResult
        val modify = Robolectric.buildActivity(ModifySystemActivity::class.java, start.intent).setup().get()
        val list = view<RecyclerView>(modify, R.id.recyclerView)
        // IGCSE, ALEVEL, IB, OLEVEL, SQA, AP, AS: the student picks AP and confirms.
        assertTrue(waitUntil { list.layoutManager!!.findViewByPosition(5) != null })
        list.layoutManager!!.findViewByPosition(5)!!.performClick()
        idle(200)
        view<View>(modify, R.id.btnConfirm).performClick()
        assertTrue(waitUntil { modify.isFinishing })
        // Hands the picker's result code and data back to the profile, as onActivityResult would
        // receive them.
        shadowOf(profile).receiveResult(start.intent, shadowOf(modify).resultCode, shadowOf(modify).resultIntent)
        idle(200)
        assertEquals("AP", view<TextView>(profile, R.id.tvSystem).text.toString())
    }

    @Test
    fun profileWithoutAStudySystemOpens() {
        // A parent has no study system: the row stays empty and can't be changed.
        val me = SignedInSession.signIn("13900000001")
        val info = runBlocking { unnamed.StudyCenterViewModel().getUserInfo(me) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonalActivity::class.java).putExtra("userInfoBean", info)
        val profile = Robolectric.buildActivity(PersonalActivity::class.java, intent).setup().get()
        assertEquals("David Chen", view<TextView>(profile, R.id.tvNickName).text.toString())
        // The arrow is gone when there is no system to change.
        assertEquals(View.GONE, view<View>(profile, R.id.ivSystemArrow).visibility)
    }

    @Test
    fun logoutReturnsToTheGuestScreen() {
        SignedInSession.signIn("13900000002")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        view<Button>(settings, R.id.btnLogout).performClick()
        idle(200)
        // Logout asks for confirmation first; the positive button confirms it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // peekNextStartedActivity only looks at the next start, so nextStartedActivity below can
        // still take it.
        assertTrue(waitUntil { shadowOf(settings).peekNextStartedActivity() != null })
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("not_login", next.getStringExtra("role"))
        // The in-memory account is cleared as well as the screen changing.
        assertNull(TacAccountManager.currentAccount)
    }

    @Test
    fun settingsShowOnlyTheRowsOfTheRole() {
        // The rows of all three roles together; each role must show only its own.
        val rows = listOf(R.id.llMyParent, R.id.tv_my_institution, R.id.view_institution, R.id.llMyChild,
            R.id.llMyAdmin, R.id.tv_my_student, R.id.view_student)
        // filter keeps the order of rows, so each expected list is written in that same order for
        // assertEquals to match.
        for ((phone, own) in listOf(
            "13800000001" to listOf(R.id.llMyParent, R.id.tv_my_institution, R.id.view_institution),
            "13900000001" to listOf(R.id.llMyChild),
            "13700000001" to listOf(R.id.llMyAdmin, R.id.tv_my_student, R.id.view_student))) {
            // Each pass signs in as the next role and builds a fresh settings screen, so rows from
            // the previous role cannot carry over.
            SignedInSession.signIn(phone)
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            // The phone number is the assertion message, so a failure names the role whose rows
            // differ.
            assertEquals(phone, own, rows.filter { view<View>(settings, it).visibility == View.VISIBLE })
        }
    }

    /** A picked background whose upload fails (server out of reach) or is refused by moderation ends the loading dialog. */
    @Test
    fun failedOrRefusedBackgroundUploadEndsTheLoading() {
        val me = SignedInSession.signIn("13800000002")
        val page = userPage(me)
        val fragment = page.supportFragmentManager.fragments.first { it is UserCenterFragment } as UserCenterFragment
        // The upload path needs the fragment's OSS client, which is set only after the page
        // starts.
        assertTrue(waitUntil { fragment.ossClientManager != null })
        idle(500)
        // True while the most recent dialog is showing; used for the loading dialog.
        fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true
        // A small valid PNG is written to the cache, so the upload has a real image to send.
        val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "background.png")
        file.outputStream().use { android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val base = System.getProperty("tac.base_url")
        // Port 1 on localhost is unreachable, so the upload fails; finally restores the base URL
        // even if the assertion fails.
        System.setProperty("tac.base_url", "http://127.0.0.1:1")
        try {
            // The picked image goes up as the background, as the picker's result does (ActionDispatcher2 kind 25).
            val before = ShadowDialog.getLatestDialog()
            unnamed.ActionDispatcher2(fragment, 25).invoke(android.net.Uri.fromFile(file))
            // The loading dialog shows while the upload runs and is gone once it failed.
            assertTrue(waitUntil { ShadowDialog.getLatestDialog() !== before && !loading() })
        } finally {
            System.setProperty("tac.base_url", base)
        }
        // The moderation case is driven through the callback directly: onStart shows the loading
        // dialog and onAllFinished must close it.
        val callback = UploadCallback(fragment)
        callback.onStart()
        assertTrue(loading())
        // A failed result carrying an exception should close the loading dialog and show the
        // exception's message as a toast.
        callback.onAllFinished(listOf(UploadResult(24, 24, null, false, Exception("illegal image"))))
        idle()
        assertFalse(loading())
        assertEquals("illegal image", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAccountNeedsTheCheckbox() {
        SignedInSession.signIn("13800000002")
        val activity = Robolectric.buildActivity(DeleteUserActivity::class.java).setup().get()
        // The delete button is tapped with the checkbox left unticked: no screen may start, the
        // account stays and the activity stays open.
        view<Button>(activity, R.id.btnLogout).performClick()
        idle(500)
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertNotNull(TacAccountManager.currentAccount)
        assertFalse(activity.isFinishing)
    }
}
