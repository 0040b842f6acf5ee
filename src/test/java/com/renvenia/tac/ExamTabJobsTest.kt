package com.renvenia.tac

import android.content.Intent
import android.view.View
import com.renvenia.tac.SignedInSession.idle
import com.renvenia.tac.SignedInSession.waitUntil
import com.renvenia.tac.model.datastore.UserAccountDataStore
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.login.LoginActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import unnamed.ApiException
import unnamed.HttpMethod
import unnamed.RequestHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ExamCenterViewModel
import unnamed.TacAccountManager

/** A5 jobs reached from the student's exam tab: my combo tests, a standard paper, topic practice. */
@RunWith(RobolectricTestRunner::class)
class ExamTabJobsTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        TacAccountManager.currentAccount = null
        SocialTestSupport.clearStoredAccount()
    }

    private fun <T : android.app.Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    private fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is android.widget.TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(view: View) {
        var v = view
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle(200)
    }

    /** The student's exam tab, on the first system's first subject. */
    private fun examTab(): MainActivity {
        val main = open(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("role", "student"))
        idle()
        tap(find(main.window.decorView, "Exam")!!)
        return main
    }

    @Test
    fun myComboTestsListsADrawnTestAndOpensIt() {
        SignedInSession.signIn("13800000002")
        val paper = runBlocking { ExamCenterViewModel().comboTest(51, 2, "Mine on the tab", "easy", "", "") }
        val main = examTab()
        // The tab has loaded its systems and subjects (the first subject's papers show).
        waitUntil { find(main.window.decorView, "Number theory sprint") != null }
        tap(main.window.decorView.findViewById(R.id.llComboTests))
        val start = shadowOf(main).nextStartedActivity
        assertEquals(ExamMyComboTestsActivity::class.java.name, start.component!!.className)
        val mine = open(ExamMyComboTestsActivity::class.java, start)
        // The subject page's list of the student's combo tests.
        val list = { mine.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        list().measure(1080, 1920); list().layout(0, 0, 1080, 1920)
        tap(find(list(), "Mine on the tab")!!)
        val exam = shadowOf(mine).nextStartedActivity
        assertEquals(DoExamImplComboActivity::class.java.name, exam.component!!.className)
        assertEquals(paper.paper.id, exam.getIntExtra("extra_paper_id", 0))
    }

    @Test
    fun timedPaperIsHandedInScoredAndShown() {
        SignedInSession.signIn("13800000002")
        val main = examTab()
        // A paper row of the tab: the paper is downloaded, then opened for answering.
        waitUntil { find(main.window.decorView, "Number theory sprint") != null }
        tap(find(main.window.decorView, "Number theory sprint")!!)
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val start = shadowOf(main).nextStartedActivity
        assertEquals(DoExamImplStandardActivity::class.java.name, start.component!!.className)
        val exam = open(DoExamImplStandardActivity::class.java, start)
        val pager = SignedInSession.view<ViewPager2>(exam, R.id.viewPager)
        waitUntil { (pager.adapter?.itemCount ?: 0) == 3 }
        for (i in 0 until 3) {
            waitUntil { exam.fragmentAdapter.holders[i]?.binding != null }
            exam.fragmentAdapter.holders[i]!!.binding!!.examOptionsView.optionViews["B"]!!.container.performClick()
            idle()
            if (i < 2) { SignedInSession.view<View>(exam, R.id.nextButton).performClick(); idle() }
        }
        val correct = exam.countCorrect()
        // The paper's 15 minutes run out: the answers are handed in and the result opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16))
        waitUntil { shadowOf(exam).peekNextStartedActivity() != null }
        val result = shadowOf(exam).nextStartedActivity
        assertEquals(ExamResultActivity::class.java.name, result.component!!.className)
        fun stored() = JsonParser.parseString(runBlocking {
            ApiException.check(RequestHelper().postWithContext("/api/v1/exam/questions_by_paper",
                mapOf("paper_id" to 105), emptyMap(), true, HttpMethod.GET))
        }).asJsonObject["data"].asJsonObject
        waitUntil { stored()["answers"].asJsonObject.size() > 0 }
        val stored = stored()
        assertEquals("B", stored["answers"].asJsonObject["20"].asString)
        // The stand-in scored what the app counts right (two of three).
        assertEquals(2, correct)
        assertEquals(stored["total_score"].asDouble * correct / 3, stored["score"].asDouble, 0.01)
        val screen = open(ExamResultActivity::class.java, result)
        idle()
        assertTrue(SignedInSession.shown(screen).any { it.endsWith("%") })
    }

    @Test
    fun comboRowOfTheSubjectPageOpensItsTest() {
        SignedInSession.signIn("13800000001")
        // Of the first subject (AMC 10): a subject page lists only its own combo tests.
        val paper = runBlocking { ExamCenterViewModel().comboTest(51, 2, "Topic drill on the tab", "easy", "", "") }
        val main = examTab()
        waitUntil { find(main.window.decorView, "Topic drill on the tab") != null }
        tap(find(main.window.decorView, "Topic drill on the tab")!!)
        val exam = shadowOf(main).nextStartedActivity
        assertEquals(DoExamImplComboActivity::class.java.name, exam.component!!.className)
        assertEquals(paper.paper.id, exam.getIntExtra("extra_paper_id", 0))
    }

    @Test
    fun subjectPageListsOnlyItsOwnComboTests() {
        // Carol: Alice's free combo papers of the day go to the other tests (three a day).
        SignedInSession.signIn("7700900003")
        // IGCSE Mathematics first, then the tab's first subject (AMC 10): the newest two of all would be both.
        runBlocking { ExamCenterViewModel().comboTest(11, 1, "Mathematics only there", "easy", "", "") }
        runBlocking { ExamCenterViewModel().comboTest(51, 1, "AMC only here", "easy", "", "") }
        val main = examTab()
        assertTrue(waitUntil { find(main.window.decorView, "AMC only here") != null })
        // The combo list of the AMC 10 page.
        var list = find(main.window.decorView, "AMC only here")!!
        while (list.id != R.id.recyclerViewCombo) list = list.parent as View
        assertEquals(null, find(list, "Mathematics only there"))
    }

    @Test
    fun moreUnderComboTestsOpensMyComboTestsWithTheSubjects() {
        // A new student with three combo tests of the first subject: "more" shows under the two listed.
        runBlocking {
            val repo = com.renvenia.tac.model.repository.UserRepository()
            repo.sendVerificationCode("13712340061", "86")
            val account = repo.login(TestBackend.get().lastSmsCode("8613712340061"), "13712340061", "86", "")
            repo.register("student", 1, mapOf("Authorization" to "Bearer ${account.access_token}"))
        }
        SignedInSession.signIn("13712340061")
        for (i in 1..3) runBlocking { ExamCenterViewModel().comboTest(51, 1, "More check $i", "easy", "", "") }
        val main = examTab()
        // The shown "more" of the subject's page (other pages hold the same id).
        fun more(v: View): View? = if (v.id == R.id.llComboMore && v.isShown && v.hasOnClickListeners()) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { more(g.getChildAt(it)) } }
        assertTrue(waitUntil { more(main.window.decorView) != null })
        tap(more(main.window.decorView)!!)
        val mine = open(ExamMyComboTestsActivity::class.java, shadowOf(main).nextStartedActivity)
        // The subject's page lists all three, the one not shown on the tab too.
        val list = { mine.window.decorView.findViewById<RecyclerView>(R.id.recyclerView) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) >= 3 }
        list().measure(1080, 1920); list().layout(0, 0, 1080, 1920)
        assertTrue(find(list(), "More check 1") != null)
    }

    /** The shown create entry of the subject page (other pages hold the same id). */
    private fun createEntry(v: View): View? = if (v.id == R.id.tvComboCreate && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { createEntry(g.getChildAt(it)) } }

    @Test
    fun createEntryOfTheSubjectPageDrawsAPaperToSit() {
        // Carol: Alice's free combo papers of the day go to the other tests (three a day).
        SignedInSession.signIn("7700900003")
        val main = examTab()
        assertTrue(waitUntil { createEntry(main.window.decorView) != null })
        tap(createEntry(main.window.decorView)!!)
        val start = shadowOf(main).nextStartedActivity
        assertEquals(ExamCreatePaperActivity::class.java.name, start.component!!.className)
        val create = open(ExamCreatePaperActivity::class.java, start)
        waitUntil { create.selectedSubject != null }
        SignedInSession.view<android.widget.EditText>(create, R.id.edtTestPaperName).setText("Made from the tab")
        SignedInSession.view<View>(create, R.id.btnSubmit).performClick()
        waitUntil { shadowOf(create).peekNextStartedActivity() != null }
        val sit = shadowOf(create).nextStartedActivity
        assertEquals(DoExamImplComboActivity::class.java.name, sit.component!!.className)
        val drawn = runBlocking { ExamCenterViewModel().getComboPaperDetail(sit.getIntExtra("extra_paper_id", 0)) }
        assertEquals("Made from the tab", drawn.paper.name)
        // The drawn paper opens for answering with its questions.
        val exam = open(DoExamImplComboActivity::class.java, sit)
        val pager = SignedInSession.view<ViewPager2>(exam, R.id.viewPager)
        assertTrue(waitUntil { (pager.adapter?.itemCount ?: 0) == drawn.questions.size })
    }

    @Test
    fun createEntryTakesAGuestToLogin() {
        SignedInSession.signIn("13800000002")
        val main = examTab()
        assertTrue(waitUntil { createEntry(main.window.decorView) != null })
        // Signed out while the tab shows.
        TacAccountManager.currentAccount = null
        tap(createEntry(main.window.decorView)!!)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
