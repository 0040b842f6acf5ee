/*
 * Signs a student in through `UserRepository` before each test. The account is stored and set as
 * current the way the app does. Each test then opens `ScheduleAddActivity` for that user's id.
 * `fill` writes dates and times straight into the activity's `scheduleInfo` and the content into
 * its text field, so no pickers are involved. After submit, a test checks that the screen finishes
 * and `AppApiRepository` lists the entry, or that a toast gives the reason for refusal.
 */
package com.renvenia.tac

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.renvenia.tac.SocialTestSupport.waitUntil
import java.time.Duration
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.student.ui.activity.ScheduleAddActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppApiRepository
import unnamed.TacAccountManager
import unnamed.ToastHelper
import com.renvenia.tac.ui.student.ui.activity.TacResponse

/** A6 job 2: a signed-in student adds a schedule entry, which the backend then lists; bad entries are refused. */
@RunWith(RobolectricTestRunner::class)
class ScheduleAddTest {
    private lateinit var userId: String

    @Before
    fun signIn() {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        // As CommonUtilsInitializer does when the app starts: the account store and toasts need the app context.
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        runBlocking {
            UserRepository().sendVerificationCode("13800000001", "86")
            // The test backend keeps the last code sent per number, keyed by country code followed
            // by phone.
            val code = server.lastSmsCode("8613800000001")
            val account = UserRepository().login(code, "13800000001", "86", "")
            // As the login screen keeps a signed-in account.
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
        // `getCurrentUserId` is read only after `currentAccount` is set, since it comes from that
        // account.
        userId = TacAccountManager.getCurrentUserId()
    }

    private fun open(): ScheduleAddActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleAddActivity::class.java)
            .putExtra("extra_user_id", userId)
        return Robolectric.buildActivity(ScheduleAddActivity::class.java, intent).setup().get()
    }

    private fun fill(activity: ScheduleAddActivity, startDate: String, endDate: String, text: String) {
        // Every fill uses the same 08:00 to 09:30 times, so only the dates and content vary
        // between cases.
        activity.scheduleInfo.start_date = startDate
        activity.scheduleInfo.end_date = endDate
        activity.scheduleInfo.start_time = "08:00"
        activity.scheduleInfo.end_time = "09:30"
        activity.window.decorView.findViewById<TextView>(R.id.et_content).text = text
    }

    @Test
    fun addedScheduleIsStoredForTheStudent() {
        val activity = open()
        fill(activity, "2026-12-21", "2026-12-27", "Revise algebra")
        activity.window.decorView.findViewById<TextView>(R.id.tvMonday).performClick()
        activity.window.decorView.findViewById<TextView>(R.id.btnSubmit).performClick()

        // The result of the wait is not used; the next assert fails if the screen never finished.
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The list is queried over the same date range the entry was given. The response text
        // serves as the failure message.
        val listed = runBlocking { AppApiRepository.getSchedules("2026-12-21", "2026-12-27") }
        assertTrue(listed.toString(), listed is TacResponse.Success)
        val items = (listed as TacResponse.Success).data!!.schedules
        assertTrue(items.any { it.content == "Revise algebra" })
    }

    @Test
    fun scheduleEndingBeforeItStartsIsRefused() {
        val activity = open()
        fill(activity, "2026-12-27", "2026-12-21", "Backwards")
        activity.window.decorView.findViewById<TextView>(R.id.btnSubmit).performClick()
        // Advancing the main looper by one second lets the validation run and the toast post
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.schedule_end_before_start), ShadowToast.getTextOfLatestToast())

        // This second submit has dates in order but empty content, so the latest toast must now be
        // the empty-content message.
        fill(activity, "2026-12-21", "2026-12-27", "")
        activity.window.decorView.findViewById<TextView>(R.id.btnSubmit).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(activity.getString(R.string.schedule_content_empty), ShadowToast.getTextOfLatestToast())
    }
}
