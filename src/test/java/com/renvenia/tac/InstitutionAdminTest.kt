/*
 * Tests the institution screens under Robolectric, with the institution account signed in before
 * every test. The private signIn logs in with a code read back from TestBackend and puts the
 * account both in UserAccountDataStore and in TacAccountManager.currentAccount. find walks the
 * view tree depth first for a visible TextView with exactly the given text, and the tests use it
 * to reach tabs, rows and buttons. The tests cover choosing an edition tab, adding and removing an
 * admin through an activity result, distributing a paper and reading submission and reminder
 * counts before and after a submission, and switching the dashboard subject through the module
 * picker.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.SocialTestSupport.idle
import com.renvenia.tac.SocialTestSupport.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.institution.activity.MyAdminActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.TacAccountManager
import unnamed.ToastHelper

/** A12 jobs: combo tests per subject with their edition tabs, and managing admins. */
@RunWith(RobolectricTestRunner::class)
class InstitutionAdminTest {

    @Before
    fun signInInstitution() = signIn("13700000001")

    private fun signIn(phone: String) {
        val server = TestBackend.get()
        val app = RuntimeEnvironment.getApplication()
        // The data store is initialized before storeAccount below needs it, and ToastHelper gets
        // the application as its context.
        UserAccountDataStore.init(app)
        ToastHelper.appContext = app
        runBlocking {
            UserRepository().sendVerificationCode(phone, "86")
            // The code is looked up under "86" joined to the phone, for example "8613700000001".
            val account = UserRepository().login(server.lastSmsCode("86$phone"), phone, "86", "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
    }

    private fun find(v: View, text: String): View? {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden copies
        // of a text never match.
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        // Children are searched in index order and the first match is returned, so with duplicate
        // texts the earliest in the tree wins. Null means no match.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun editionTabOfComboListSelectsThatEdition() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InstitutionComboListActivity::class.java)
            .putExtra("systemCode", "IGCSE").putExtra("systemName", "IGCSE")
        val activity = Robolectric.buildActivity(InstitutionComboListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The search is limited to the edition indicator so that the same text elsewhere on the
        // screen cannot match.
        val tabs = root.findViewById<View>(R.id.indicatorTextbookVersion)
        // The tab texts appear only after the editions load. If "Extended" never appears, the !!
        // on the next line fails the test.
        waitUntil { find(tabs, "Extended") != null }
        // Tapping the edition tab used to crash (cast to CheckInRankFragment).
        find(tabs, "Extended")!!.performClick()
        idle()
        // After the click the activity's chosen edition must be "Extended", and it must hold
        // subjects for that edition.
        assertEquals("Extended", activity.textbookVersion)
        assertTrue(activity.currentSubjects.isNotEmpty())
    }

    @Test
    fun adminAddedByPhoneIsListedAndRemoved() {
        val admins = Robolectric.buildActivity(MyAdminActivity::class.java).setup().get()
        val list = admins.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        idle()
        // The "+" control is found by its text. Its click starts AddAdminActivity for a result,
        // which is read from the shadow instead of being run.
        find(admins.window.decorView, "+")!!.performClick()
        idle()
        val started = shadowOf(admins).nextStartedActivityForResult
        assertEquals(AddAdminActivity::class.java.name, started.intent.component!!.className)

        // The add screen is built from the very intent that was started, so it gets the same
        // extras.
        val add = Robolectric.buildActivity(AddAdminActivity::class.java, started.intent).setup().get()
        add.window.decorView.findViewById<EditText>(R.id.edtNickname).setText("Helen Admin")
        add.window.decorView.findViewById<EditText>(R.id.edtPhone).setText("13500000009")
        add.window.decorView.findViewById<View>(R.id.btnCreate).performClick()
        // The screen finishing marks that creation is done, and its result code is checked next.
        waitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        // Activities built separately do not pass results to each other, so MyAdminActivity
        // receives RESULT_OK by hand, with no data intent.
        shadowOf(admins).receiveResult(started.intent, Activity.RESULT_OK, null)
        // The list is measured and laid out at 1080 by 1920 on each check, so the RecyclerView
        // binds rows that find can reach.
        waitUntil { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); find(list, "Helen Admin") != null }
        assertNotNull(find(list, "Helen Admin"))

        var row = find(list, "Helen Admin")!!
        // Climbs from the name's TextView to the list's direct child, the whole row, which holds
        // that row's delete button.
        while (row.parent !== list) row = row.parent as View
        row.findViewById<View>(R.id.tvDelete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.measure(1080, 1920); list.layout(0, 0, 1080, 1920); find(list, "Helen Admin") == null }
        assertNull(find(list, "Helen Admin"))
    }

    @Test
    fun distributedPaperShowsItsStudentUntilSubmitted() {
        val app = RuntimeEnvironment.getApplication()
        // The paper is drawn straight through the view model, and its id links the distribute
        // screen to the detail screens below.
        val paper = runBlocking { unnamed.ExamCenterViewModel().comboTest(11, 3, "Week 3 check", "easy", "", "") }
        val send = Robolectric.buildActivity(
            com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity::class.java,
            Intent(app, com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity::class.java)
                .putExtra("paperId", paper.paper.id).putExtra("systemCode", "IGCSE")
        ).setup().get()
        val rows = send.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920); find(rows, "Alice Chen") != null }
        // Other test classes may register more IGCSE students on the shared stand-in: all listed are sent.
        val sent = rows.adapter!!.itemCount.toString()
        send.window.decorView.findViewById<View>(R.id.llSelectAll).performClick()
        idle()
        send.window.decorView.findViewById<View>(R.id.btnDistribute).performClick()
        waitUntil { send.isFinishing }
        assertTrue(send.isFinishing)

        // The detail screen takes a ComboTestListItem built here around the paper's id and title,
        // so no combo list is needed to open it.
        val item = com.renvenia.tac.model.bean.exam.ComboTestListItem(paper.paper.id, "Week 3 check", "", "", 1, "IGCSE", "Mathematics", 3, "", null, 0, 0L)
        // Each call builds a fresh screen, so the second one loads its counts after the
        // submission.
        fun detail() = Robolectric.buildActivity(
            com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity::class.java,
            Intent(app, com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity::class.java).putExtra("model", item)
        ).setup().get()
        val before = detail()
        // Waits until the distributed count equals the number sent. With 4 students listed, for
        // example, it reads "4", while the commit count is still "0".
        waitUntil { before.window.decorView.findViewById<TextView>(R.id.tvDistributeCount).text.toString() == sent }
        assertEquals(sent, before.window.decorView.findViewById<TextView>(R.id.tvDistributeCount).text.toString())
        assertEquals("0", before.window.decorView.findViewById<TextView>(R.id.tvCommitCount).text.toString())
        // "All" selects the students who have not submitted (all yet): Remind counts them and is enabled.
        val remind = before.window.decorView.findViewById<TextView>(R.id.btnSendReminder)
        assertFalse(remind.isEnabled)
        before.window.decorView.findViewById<View>(R.id.cbReminderAll).performClick()
        assertTrue(remind.isEnabled)
        // Remind is disabled until All is checked. Before any submission All selects every
        // student, so the text is institution_send_reminder formatted with the full count.
        assertEquals(app.getString(R.string.institution_send_reminder, sent.toInt()), remind.text.toString())

        // Alice hands the paper in; her row then counts as submitted.
        signIn("13800000001")
        val q = paper.questions.map { it.questioin_id }
        // The answers JSON maps the first question's id to "A" with a use_time of "60". The last
        // argument maps the same id to 0.
        runBlocking { unnamed.ExamCenterViewModel().submitAnswers(paper.paper.id, "{\"${q[0]}\":\"A\",\"use_time\":\"60\"}", 0, "{\"${q[0]}\":0}") }
        signIn("13700000001")
        val after = detail()
        waitUntil { after.window.decorView.findViewById<TextView>(R.id.tvCommitCount).text.toString() == "1" }
        assertEquals("1", after.window.decorView.findViewById<TextView>(R.id.tvCommitCount).text.toString())
        after.window.decorView.findViewById<View>(R.id.cbReminderAll).performClick()
        // One student has submitted, so All selects one fewer. With 4 sent, the button carries 3.
        assertEquals(app.getString(R.string.institution_send_reminder, sent.toInt() - 1),
            after.window.decorView.findViewById<TextView>(R.id.btnSendReminder).text.toString())
    }

    @Test
    fun dashboardSubjectIsPickedFromTheModuleList() {
        // The androidx startup provider is set up so its initializers run before MainActivity is
        // built, as they would at app start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.renvenia.tac.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "institution")).setup().get()
        // A lambda, so each call looks up tvSubName again instead of holding one view.
        val title = { main.window.decorView.findViewById<TextView>(R.id.tvSubName) }
        waitUntil { title() != null && title().text.toString() == "Mathematics · IGCSE Mathematics" }
        assertEquals("Mathematics · IGCSE Mathematics", title().text.toString())
        title().performClick()
        idle()
        val started = shadowOf(main).nextStartedActivityForResult
        // The picker is built from the intent the dashboard started for a result.
        val picker = Robolectric.buildActivity(com.renvenia.tac.ui.institution.activity.SelectModuleActivity::class.java, started.intent).setup().get()
        val list = picker.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        var row = find(list, "IGCSE Physics")!!
        while (row.parent !== list) row = row.parent as View
        row.performClick()
        idle()
        assertTrue(picker.isFinishing)
        // The picker's own result code and intent are passed back to the dashboard by hand.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        assertEquals("Physics · IGCSE Physics", title().text.toString())
        // The topic list is the picked module's.
        val topics = { listTexts(main.window.decorView, "Ohm's law") }
        // The wait holds until a topic of the picked module is found.
        assertTrue(waitUntil { SocialTestSupport.viewWithTextScrolling(main.window.decorView, "Ohm's law") != null })
        // Proves the switch: "Speed and acceleration" is listed and "Indices" is gone. On failure
        // the message shows the texts that were read.
        assertTrue(topics().toString(), topics()!!.contains("Speed and acceleration") && !topics()!!.contains("Indices"))
    }
}
