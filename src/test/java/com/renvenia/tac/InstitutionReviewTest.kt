/*
 * Tests how an institution reviews and reassigns papers, and two dashboard entries, under
 * Robolectric. Accounts sign in either through SignedInSession.signIn or through a direct login
 * that reads the SMS code from TestBackend and stores the account, and tearDown clears both the
 * current and the stored account after each test. find, laidOut and rowOf locate a visible text,
 * force a 1080 by 1920 layout so RecyclerView rows exist, and climb to the list row that holds a
 * text. Each flow builds the next activity from the intent the previous one started, so screens
 * are chained the way the app opens them.
 */
package com.renvenia.tac

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.model.repository.UserRepository
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.ExamRedistributePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamDistributePaperActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ClassContainerActivity
import unnamed.EventsViewModel
import unnamed.ExamCenterViewModel
import unnamed.InstitutionExportActivity
import unnamed.PostViewModel2
import unnamed.TacAccountManager

/** A12: an institution reviews a paper from its combo list and assigns it again; the dashboard's class and export screens. */
@RunWith(RobolectricTestRunner::class)
class InstitutionReviewTest {
    /**
     * A getter, so each use reads the application Robolectric provides for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Both the in-memory account and the stored one are cleared, so the next test starts
        // signed out.
        TacAccountManager.currentAccount = null
        SocialTestSupport.clearStoredAccount()
    }

    private fun signInCarol() = runBlocking {
        val server = TestBackend.get()
        UserAccountDataStore.init(RuntimeEnvironment.getApplication())
        val repo = UserRepository()
        repo.sendVerificationCode("7700900003", "44")
        // The code for the +44 number is looked up under "44" joined to it, "447700900003".
        val account = repo.login(server.lastSmsCode("447700900003"), "7700900003", "44", "")
        UserAccountDataStore.storeAccount(account)
        TacAccountManager.currentAccount = account
    }

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun laidOut(v: View): View {
        // Lists do not create their rows until measured and laid out, and laidOut returns the same
        // view so it can sit inside find calls.
        v.measure(1080, 1920)
        v.layout(0, 0, 1080, 1920)
        return v
    }

    private fun rowOf(list: View, text: String): View {
        var row = find(list, text)!!
        // Stops at the view whose parent is the RecyclerView, the row that takes the click. A
        // missing text fails at the !!.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun paperReviewedFromComboListIsAssignedAgainToAnotherStudent() {
        // Carol (IGCSE) joins the institution, so it has two IGCSE students.
        signInCarol()
        // The join must happen while her account is current, before the session switches to the
        // institution.
        runBlocking { PostViewModel2().joinInstitution("3001") }
        SignedInSession.signIn("13700000001")
        val paper = runBlocking { ExamCenterViewModel().comboTest(11, 1, "Reassign check", "easy", "", "") }
        // The paper first goes to one student id, 1001, so one student already has it before it is
        // assigned again.
        runBlocking { EventsViewModel(app).distributePaper(paper.paper.id, listOf(1001)).first() }

        // The combo list's paper row opens the review.
        val combos = Robolectric.buildActivity(InstitutionComboListActivity::class.java,
            Intent(app, InstitutionComboListActivity::class.java).putExtra("systemCode", "IGCSE").putExtra("systemName", "IGCSE")).setup().get()
        val list = { combos.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        // The list is looked up again on each check and holds no rows until the combo list has
        // loaded.
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        list().measure(1080, 1920); list().layout(0, 0, 1080, 1920)
        assertNotNull(find(list(), "Reassign check"))
        // The row itself, not a button inside it, opens the review.
        rowOf(list(), "Reassign check").performClick()
        idle()
        val open = shadowOf(combos).nextStartedActivity
        assertEquals(DoExamImplInstitutionActivity::class.java.name, open.component!!.className)

        // On the review, "Assign again" opens the student list of the paper's system.
        val review = Robolectric.buildActivity(DoExamImplInstitutionActivity::class.java, open).setup().get()
        val pager = review.window.decorView.findViewById<ViewPager2>(R.id.viewPager)
        // Waits until the review's pager holds a single page before the button is checked.
        waitUntil { (pager.adapter?.itemCount ?: 0) == 1 }
        // On this review the submitButton id carries the assign-again action, and it must be
        // visible.
        val again = review.window.decorView.findViewById<View>(R.id.submitButton)
        assertEquals(View.VISIBLE, again.visibility)
        again.performClick()
        idle()
        val next = shadowOf(review).nextStartedActivity
        assertEquals(ExamRedistributePaperActivity::class.java.name, next.component!!.className)

        val send = Robolectric.buildActivity(ExamRedistributePaperActivity::class.java, next).setup().get()
        val rows = send.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // Both IGCSE students must be listed, the one who already has the paper and the one who
        // just joined.
        assertTrue(waitUntil { find(laidOut(rows), "Carol Wang") != null && find(rows, "Alice Chen") != null })
        // Only the newly joined student's row is selected before distributing.
        rowOf(rows, "Carol Wang").performClick()
        idle()
        send.window.decorView.findViewById<View>(R.id.btnDistribute).performClick()
        waitUntil { send.isFinishing }
        assertTrue(send.isFinishing)

        // The submission detail now lists both students.
        val item = ComboTestListItem(paper.paper.id, "Reassign check", "", "", 1, "IGCSE", "Mathematics", 1, "", null, 0, 0L)
        val detail = Robolectric.buildActivity(InstitutionComboCommitDetailActivity::class.java,
            Intent(app, InstitutionComboCommitDetailActivity::class.java).putExtra("model", item)).setup().get()
        val students = detail.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        // laidOut runs inside the wait so the detail rows are created on each check.
        assertTrue(waitUntil { find(laidOut(students), "Carol Wang") != null })
        assertNotNull(find(students, "Alice Chen"))

        signInCarol()
        // Leaving undoes the join, so tests that count the institution's IGCSE students later do
        // not include her.
        runBlocking { PostViewModel2().exitInstitution("3001") }
    }

    @Test
    fun comboRowAssignsThePaperAndShowsItsResults() {
        // Star Academy (Carol's institution) draws a paper; its combo list row assigns it and shows who got it.
        runBlocking {
            UserAccountDataStore.init(app)
            val repo = UserRepository()
            repo.sendVerificationCode("51000002", "852")
            // The +852 account's code is looked up under "85251000002".
            val account = repo.login(TestBackend.get().lastSmsCode("85251000002"), "51000002", "852", "")
            UserAccountDataStore.storeAccount(account)
            TacAccountManager.currentAccount = account
        }
        // The paper is drawn while that institution is signed in, so it shows in that
        // institution's combo list.
        val paper = runBlocking { ExamCenterViewModel().comboTest(11, 1, "Assign from list", "easy", "", "") }
        val combos = Robolectric.buildActivity(InstitutionComboListActivity::class.java,
            Intent(app, InstitutionComboListActivity::class.java).putExtra("systemCode", "IGCSE").putExtra("systemName", "IGCSE")).setup().get()
        val list = { combos.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        // list() can be null before the view exists, hence the let, and each check lays the list
        // out again.
        waitUntil { list()?.let { find(laidOut(it), "Assign from list") } != null }
        val row = rowOf(list(), "Assign from list")
        // The row's own button, found by the exam_distribute text, opens the distribute screen.
        find(row, app.getString(R.string.exam_distribute))!!.performClick()
        idle()
        val open = shadowOf(combos).nextStartedActivity
        // The started intent must carry this paper's id under paperId. The default 0 returned for
        // a missing extra would fail the check.
        assertEquals(paper.paper.id, open.getIntExtra("paperId", 0))
        val send = Robolectric.buildActivity(ExamDistributePaperActivity::class.java, open).setup().get()
        val rows = send.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { find(laidOut(rows), "Carol Wang") != null })
        rowOf(rows, "Carol Wang").performClick()
        idle()
        send.window.decorView.findViewById<View>(R.id.btnDistribute).performClick()
        waitUntil { send.isFinishing }

        // The same row view is reused, and its results button, found by institution_combo_results,
        // opens the submission detail.
        find(row, app.getString(R.string.institution_combo_results))!!.performClick()
        idle()
        val detail = Robolectric.buildActivity(InstitutionComboCommitDetailActivity::class.java, shadowOf(combos).nextStartedActivity).setup().get()
        val students = detail.window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitUntil { find(laidOut(students), "Carol Wang") != null })
    }

    /**
     * Signs the institution in and opens its dashboard, returning once tvExport exists.
     */
    private fun dashboard(): MainActivity {
        SignedInSession.signIn("13700000001")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("role", "institution")).setup().get()
        waitUntil { main.window.decorView.findViewById<View>(R.id.tvExport) != null }
        return main
    }

    @Test
    fun dashboardOpensTheClassListAndExportsTheRecord() {
        val main = dashboard()
        main.window.decorView.findViewById<View>(R.id.tvChange).performClick()
        idle()
        val members = Robolectric.buildActivity(ClassContainerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(waitUntil { find(laidOut(members.window.decorView), "Alice Chen") != null })

        main.window.decorView.findViewById<View>(R.id.tvExport).performClick()
        idle()
        // Export is started for a result, so its intent is read from nextStartedActivityForResult.
        val export = Robolectric.buildActivity(InstitutionExportActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        find(export.window.decorView, "CSV")!!.performClick()
        // Choosing CSV ends with RESULT_OK on the export screen, and the wait ends on that result.
        waitUntil { shadowOf(export).resultCode == Activity.RESULT_OK }
        assertEquals(Activity.RESULT_OK, shadowOf(export).resultCode)
        // The file written under FILE_NAME in the activity's filesDir must name the subject
        // module.
        assertTrue(File(export.filesDir, InstitutionExportActivity.FILE_NAME).readText().contains("IGCSE Mathematics"))
    }
}
